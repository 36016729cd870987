// Stand-in for the native core library: the HTTP side of NIP-05, NIP-11 and NIP-96 (uploads with a
// NIP-98 authorization), with libcurl. For a NIP-05 identifier name@domain it asks plain
// http://<domain>/.well-known/nostr.json?name=<name> (not https), because the servers it talks to
// here are the local stand-ins. Objects, each a Val:
//   Nip19Profile              {public_key, relays}
//   RelayInformationDocument  the NIP-11 document
//   ServerConfig              the NIP-96 nip96.json document
#include <curl/curl.h>
#include <openssl/evp.h>

#include "event.h"
#include "values.h"

OBJ_CLONE_FREE(nip19profile)
OBJ_CLONE_FREE(relayinformationdocument)
OBJ_CLONE_FREE(serverconfig)

static size_t collect(char *p, size_t size, size_t n, void *out) {
    ((std::string *)out)->append(p, size * n);
    return size * n;
}

// A GET of url, or the multipart/form-data POST of `file` as field "file" if file is given.
// Answers the status code and body; a failed connection throws NostrError.
static std::pair<long, std::string> request(const std::string &url, const std::vector<std::string> &headers,
                                            const std::string *file = nullptr, const std::string &mime = "") {
    static std::once_flag once;
    std::call_once(once, [] { curl_global_init(CURL_GLOBAL_DEFAULT); });
    CURL *c = curl_easy_init();
    if (!c) throw NostrError("HTTP client could not start");
    std::string body;
    curl_slist *hl = nullptr;
    for (const auto &h : headers) hl = curl_slist_append(hl, h.c_str());
    curl_mime *form = nullptr;
    curl_easy_setopt(c, CURLOPT_URL, url.c_str());
    curl_easy_setopt(c, CURLOPT_HTTPHEADER, hl);
    curl_easy_setopt(c, CURLOPT_WRITEFUNCTION, collect);
    curl_easy_setopt(c, CURLOPT_WRITEDATA, &body);
    curl_easy_setopt(c, CURLOPT_NOSIGNAL, 1L);
    curl_easy_setopt(c, CURLOPT_TIMEOUT, 30L);
    if (file) {
        form = curl_mime_init(c);
        curl_mimepart *part = curl_mime_addpart(form);
        curl_mime_name(part, "file");
        curl_mime_filename(part, "file");
        curl_mime_type(part, mime.c_str());
        curl_mime_data(part, file->data(), file->size());
        curl_easy_setopt(c, CURLOPT_MIMEPOST, form);
    }
    CURLcode rc = curl_easy_perform(c);
    long code = 0;
    curl_easy_getinfo(c, CURLINFO_RESPONSE_CODE, &code);
    curl_mime_free(form);
    curl_slist_free_all(hl);
    curl_easy_cleanup(c);
    if (rc != CURLE_OK) throw NostrError(url + ": " + curl_easy_strerror(rc));
    return {code, body};
}

// The JSON object answered by a GET of url, or NostrError.
static json get_json(const std::string &url, const std::vector<std::string> &headers = {}) {
    auto [code, body] = request(url, headers);
    if (code < 200 || code >= 300) throw NostrError(url + ": HTTP " + std::to_string(code));
    json j = json::parse(body, nullptr, false);
    if (!j.is_object()) throw NostrError(url + ": the answer is not a JSON object");
    return j;
}

// The NIP-05 document for name@domain, and the public key it names ("" for none).
static std::pair<json, std::string> nip05_lookup(const std::string &nip05) {
    size_t at = nip05.find('@');
    if (at == std::string::npos || at == 0 || at + 1 == nip05.size())
        throw NostrError("invalid NIP-05 identifier: " + nip05);
    std::string name = nip05.substr(0, at);
    char *esc = curl_easy_escape(nullptr, name.data(), (int)name.size());
    std::string url = "http://" + nip05.substr(at + 1) + "/.well-known/nostr.json?name=" + esc;
    curl_free(esc);
    json doc = get_json(url);
    // The public key (hex) the document gives for the name, or null.
    json pk = doc.contains("names") && doc["names"].is_object() && doc["names"].contains(name) ? doc["names"][name] : json();
    return {doc, pk.is_string() ? pk.get<std::string>() : ""};
}

static RustBuffer optional_string(const json &doc, const char *key) {
    Writer w;
    bool has = doc.contains(key) && doc[key].is_string();
    w.i8(has);
    if (has) w.str(doc[key].get<std::string>());
    return w.buf();
}

static RustBuffer optional_nips(const json &doc) {
    Writer w;
    bool has = doc.contains("supported_nips") && doc["supported_nips"].is_array();
    w.i8(has);
    if (has) {
        std::vector<uint16_t> nips;
        for (const auto &n : doc["supported_nips"])
            if (n.is_number_unsigned()) nips.push_back(n.get<uint16_t>());
        w.i32((int32_t)nips.size());
        for (uint16_t n : nips) w.u(n, 2);
    }
    return w.buf();
}

static std::string base64(const std::string &in) {
    std::string out(4 * ((in.size() + 2) / 3) + 1, '\0');
    int n = EVP_EncodeBlock((unsigned char *)&out[0], (const unsigned char *)in.data(), (int)in.size());
    out.resize(n);
    return out;
}

extern "C" {

// ---- NIP-05 -------------------------------------------------------------------------------------
uint64_t uniffi_nostr_sdk_ffi_fn_func_get_nip05_profile(RustBuffer nip05) {
    std::string id = rb_take(nip05);
    return spawn([id](Future &f) {
        auto [doc, pk] = nip05_lookup(id);
        if (pk.empty()) throw NostrError("NIP-05 name not found: " + id);
        json relays = json::array();
        if (doc.contains("relays") && doc["relays"].is_object() && doc["relays"].contains(pk))
            for (const auto &r : doc["relays"][pk])
                if (r.is_string()) relays.push_back(r);
        f.ptr = new_val(json{{"public_key", parse_public_key(pk)}, {"relays", relays}});
    });
}

uint64_t uniffi_nostr_sdk_ffi_fn_func_verify_nip05(void *public_key, RustBuffer nip05) {
    std::string pk = take_val(public_key), id = rb_take(nip05);
    return spawn([pk, id](Future &f) {
        f.i8 = nip05_lookup(id).second == pk;
    });
}

void *uniffi_nostr_sdk_ffi_fn_method_nip19profile_public_key(void *p, RustCallStatus *) {
    return new_val(take_val(p)["public_key"]);
}
RustBuffer uniffi_nostr_sdk_ffi_fn_method_nip19profile_relays(void *p, RustCallStatus *) {
    json relays = take_val(p)["relays"];
    Writer w;
    w.i32((int32_t)relays.size());
    for (const auto &r : relays) w.str(r.get<std::string>());
    return w.buf();
}

// ---- NIP-11 -------------------------------------------------------------------------------------
uint64_t uniffi_nostr_sdk_ffi_fn_func_nip11_get_information_document(RustBuffer url) {
    std::string u = rb_take(url);
    return spawn([u](Future &f) {
        std::string http = u;
        if (http.rfind("ws://", 0) == 0) http = "http://" + http.substr(5);
        else if (http.rfind("wss://", 0) == 0) http = "https://" + http.substr(6);
        f.ptr = new_val(get_json(http, {"Accept: application/nostr+json"}));
    });
}

RustBuffer uniffi_nostr_sdk_ffi_fn_method_relayinformationdocument_name(void *p, RustCallStatus *) {
    return optional_string(take_val(p), "name");
}
RustBuffer uniffi_nostr_sdk_ffi_fn_method_relayinformationdocument_supported_nips(void *p, RustCallStatus *) {
    return optional_nips(take_val(p));
}

// ---- NIP-96 -------------------------------------------------------------------------------------
uint64_t uniffi_nostr_sdk_ffi_fn_func_get_nip96_server_config(RustBuffer server_url) {
    std::string server = rb_take(server_url);
    return spawn([server](Future &f) {
        std::string base = server;
        while (!base.empty() && base.back() == '/') base.pop_back();
        json config = get_json(base + "/.well-known/nostr/nip96.json");
        if (!config.contains("api_url") || !config["api_url"].is_string())
            throw NostrError(base + ": the NIP-96 configuration has no api_url");
        f.ptr = new_val(config);
    });
}

RustBuffer uniffi_nostr_sdk_ffi_fn_method_serverconfig_api_url(void *p, RustCallStatus *) {
    return rb_from(take_val(p)["api_url"].get<std::string>());
}

// file_data is bytes (i32 length + bytes); mime_type an optional string.
uint64_t uniffi_nostr_sdk_ffi_fn_func_nip96_upload(void *signer, void *config, RustBuffer file_data, RustBuffer mime_type) {
    json cfg = take_val(config);
    Reader fr(rb_take(file_data));
    std::string file = fr.bytes.substr(4, (size_t)fr.i32());
    Reader mr(rb_take(mime_type));
    std::string mime = mr.opt() ? mr.str() : "application/octet-stream";
    return spawn([signer, cfg, file, mime](Future &f) {
        Arg<Signer> s(signer);
        std::string api = cfg["api_url"];
        // NIP-98: a kind-27235 event naming the URL, the method and the hash of the payload.
        json tags = json::array();
        tags.push_back(json::array({"u", api}));
        tags.push_back(json::array({"method", "POST"}));
        tags.push_back(json::array({"payload", to_hex(sha256(file))}));
        json auth = s->sign_event(
            json{{"pubkey", ""}, {"created_at", now_secs()}, {"kind", 27235}, {"tags", tags}, {"content", ""}});
        auto [code, body] = request(api, {"Authorization: Nostr " + base64(auth.dump())}, &file, mime);
        json res = json::parse(body, nullptr, false);
        if (!res.is_object()) throw NostrError(api + ": HTTP " + std::to_string(code) + ": " + body);
        if (code < 200 || code >= 300 || res.value("status", "") == "error")
            throw NostrError(api + ": HTTP " + std::to_string(code) + ": " + res.value("message", ""));
        if (res.contains("nip94_event") && res["nip94_event"].is_object() && res["nip94_event"].contains("tags"))
            for (const auto &t : res["nip94_event"]["tags"])
                if (t.is_array() && t.size() >= 2 && t[0] == "url" && t[1].is_string()) {
                    f.rb = rb_from(t[1].get<std::string>());
                    return;
                }
        throw NostrError(api + ": the answer names no url");
    });
}
}
