// Stand-in for the native core library: NIP-46 remote signing (the NostrConnect object, the
// NostrConnectUri of a bunker:// URI) and the UnsignedEvent that EventBuilder.build makes.
// Requests and answers are kind-24133 events on the signer's relay, NIP-44 encrypted, matched by
// their id.
#include <chrono>

#include "client.h"
#include "crypto.h"
#include "event_objects.h"
#include "values.h"

OBJ_CLONE_FREE(nostrconnect)
OBJ_CLONE_FREE(nostrconnecturi)
OBJ_CLONE_FREE(unsignedevent)

// %XX escapes of a URI query value
static std::string percent_decode(const std::string &s) {
    std::string out;
    for (size_t i = 0; i < s.size(); i++) {
        if (s[i] == '%' && i + 2 < s.size()) {
            out += from_hex(s.substr(i + 1, 2));
            i += 2;
        } else {
            out += s[i];
        }
    }
    return out;
}

// bunker://<remote public key>?relay=<url>&secret=<secret> as {remote, relays, secret}
static json parse_bunker_uri(const std::string &uri) {
    const std::string scheme = "bunker://";
    if (uri.compare(0, scheme.size(), scheme) != 0) throw NostrError("invalid NIP-46 URI: expected bunker://");
    std::string rest = uri.substr(scheme.size());
    size_t q = rest.find('?');
    json u{{"remote", parse_public_key(rest.substr(0, q))}, {"relays", json::array()}, {"secret", ""}};
    std::string query = q == std::string::npos ? "" : rest.substr(q + 1);
    for (size_t start = 0; start < query.size();) {
        size_t end = query.find('&', start);
        if (end == std::string::npos) end = query.size();
        std::string kv = query.substr(start, end - start);
        size_t eq = kv.find('=');
        std::string key = kv.substr(0, eq), value = eq == std::string::npos ? "" : percent_decode(kv.substr(eq + 1));
        if (key == "relay") u["relays"].push_back(value);
        if (key == "secret") u["secret"] = value;
        start = end + 1;
    }
    if (u["relays"].empty()) throw NostrError("invalid NIP-46 URI: no relay");
    return u;
}

static std::string bunker_uri_string(const json &u) {
    std::string s = "bunker://" + u["remote"].get<std::string>();
    char sep = '?';
    for (auto &r : u["relays"]) {
        s += sep + std::string("relay=") + r.get<std::string>();
        sep = '&';
    }
    if (u["secret"] != "") s += "&secret=" + u["secret"].get<std::string>();
    return s;
}

// The answers that requests in flight wait for, filled by the relay's reader thread.
struct Answers {
    std::mutex m;
    std::condition_variable cv;
    std::set<std::string> waiting;
    std::map<std::string, json> got;
};

struct NostrConnect : Signer {
    json uri;
    std::string app_sk, app_pk, remote, sub_id = random_id();
    int timeout_ms;
    RelayConn *relay;
    std::shared_ptr<Answers> answers = std::make_shared<Answers>();
    std::mutex connect_m;
    bool connected = false;
    int listener = 0;

    NostrConnect(json u, std::string sk, int timeout_ms)
        : uri(std::move(u)), app_sk(sk), app_pk(public_key_of(sk)), remote(uri["remote"].get<std::string>()),
          timeout_ms(timeout_ms), relay(new RelayConn(uri["relays"][0].get<std::string>())) {}
    ~NostrConnect() {
        relay->remove_listener(listener);
        release(relay);
    }

    // Connects to the relay, subscribes to the answers and sends connect, once.
    void ensure_connected() {
        std::lock_guard<std::mutex> l(connect_m);
        if (connected) return;
        relay->connect(timeout_ms);
        if (!listener) {
            listener = relay->add_listener([a = answers, sk = app_sk, remote = remote, sub = sub_id](const json &msg) {
                if (msg[0] != "EVENT" || msg[1] != sub || msg[2].value("kind", 0) != 24133 || msg[2].value("pubkey", "") != remote) return;
                std::string text, content = msg[2].value("content", "");
                try {
                    text = ::nip44_decrypt(sk, remote, content);
                } catch (const std::exception &) {
                    return;
                }
                json r = json::parse(text, nullptr, false);
                if (!r.is_object() || !r.contains("id") || !r["id"].is_string()) return;
                std::string id = r["id"];
                std::lock_guard<std::mutex> l(a->m);
                if (!a->waiting.count(id)) return;
                a->got[id] = r;
                a->cv.notify_all();
            });
        }
        // Kind 24133 is ephemeral: the relay only forwards it to subscriptions open at the time.
        relay->subscribe(sub_id, json{{"kinds", json::array({24133})}, {"#p", json::array({app_pk})}});
        relay->wait_eose(sub_id, timeout_ms);
        json params = json::array({remote});
        if (uri["secret"] != "") params.push_back(uri["secret"]);
        call("connect", params);
        connected = true;
    }

    // Sends one request and waits up to the timeout for its result.
    std::string call(const std::string &method, const json &params) {
        std::string id = random_id();
        {
            std::lock_guard<std::mutex> l(answers->m);
            answers->waiting.insert(id);
        }
        struct Forget {
            Answers &a;
            std::string id;
            ~Forget() {
                std::lock_guard<std::mutex> l(a.m);
                a.waiting.erase(id);
                a.got.erase(id);
            }
        } forget{*answers, id};
        json req{{"id", id}, {"method", method}, {"params", params}};
        json ev{{"pubkey", app_pk}, {"created_at", now_secs()}, {"kind", 24133},
                {"tags", json::array({json::array({"p", remote})})}, {"content", ::nip44_encrypt(app_sk, remote, req.dump())}};
        ev["id"] = event_id(ev);
        ev["sig"] = schnorr_sign(app_sk, from_hex(ev["id"]));
        auto ok = relay->send_event(ev, timeout_ms);
        if (!ok.first) throw NostrError("relay " + relay->url + " refused the request: " + ok.second);
        std::unique_lock<std::mutex> l(answers->m);
        if (!answers->cv.wait_for(l, std::chrono::milliseconds(timeout_ms), [&] { return answers->got.count(id) > 0; }))
            throw NostrError("timeout");
        json r = answers->got[id];
        if (r.contains("error") && r["error"].is_string() && r["error"] != "") throw NostrError(r["error"].get<std::string>());
        if (!r.contains("result") || !r["result"].is_string()) throw NostrError("invalid NIP-46 response");
        return r["result"].get<std::string>();
    }
    std::string request(const std::string &method, const json &params) {
        ensure_connected();
        return call(method, params);
    }

    std::string public_key() override { return parse_public_key(request("get_public_key", json::array())); }
    json sign_event(const json &unsigned_event) override {
        return event_from_json(request("sign_event", json::array({unsigned_event.dump()})));
    }
    std::string nip04_encrypt(const std::string &pk, const std::string &text) override { return request("nip04_encrypt", json::array({pk, text})); }
    std::string nip04_decrypt(const std::string &pk, const std::string &payload) override { return request("nip04_decrypt", json::array({pk, payload})); }
    std::string nip44_encrypt(const std::string &pk, const std::string &text) override { return request("nip44_encrypt", json::array({pk, text})); }
    std::string nip44_decrypt(const std::string &pk, const std::string &payload) override { return request("nip44_decrypt", json::array({pk, payload})); }
};

// A method of the signer taking a public key and a text, answering a text.
template <class F>
static uint64_t text_call(void *p, void *pk, RustBuffer text, F f) {
    std::string pk_hex = take_val(pk), s = rb_take(text);
    return spawn([p, pk_hex, s, f](Future &fut) {
        Arg<NostrConnect> c(p);
        fut.rb = rb_from(f(*c, pk_hex, s));
    });
}

extern "C" {
void *uniffi_nostr_sdk_ffi_fn_constructor_nostrconnecturi_parse(RustBuffer s, RustCallStatus *st) {
    std::string text = rb_take(s);
    return guarded<void *>(st, [&] { return new_val(parse_bunker_uri(text)); });
}
RustBuffer uniffi_nostr_sdk_ffi_fn_method_nostrconnecturi_as_string(void *p, RustCallStatus *) {
    return rb_from(bunker_uri_string(take_val(p)));
}

void *uniffi_nostr_sdk_ffi_fn_constructor_nostrconnect_new(void *uri, void *keys, RustBuffer timeout, RustCallStatus *st) {
    json u = take_val(uri);
    std::string sk = take_val(keys);
    Reader r(rb_take(timeout));
    int64_t secs = r.i64();
    int32_t nanos = r.i32();
    return guarded<void *>(st, [&] { return (void *)new NostrConnect(u, sk, (int)(secs * 1000 + nanos / 1000000)); });
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_nostrconnect_bunker_uri(void *p) {
    return spawn([p](Future &f) {
        Arg<NostrConnect> c(p);
        f.ptr = new_val(c->uri);
    });
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_nostrconnect_get_public_key(void *p) {
    return spawn([p](Future &f) {
        Arg<NostrConnect> c(p);
        f.ptr = new_val(c->public_key());
    });
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_nostrconnect_sign_event(void *p, void *unsigned_event) {
    json e = take_val(unsigned_event);
    return spawn([p, e](Future &f) {
        Arg<NostrConnect> c(p);
        f.ptr = new_val(c->sign_event(e));
    });
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_nostrconnect_nip04_encrypt(void *p, void *pk, RustBuffer text) {
    return text_call(p, pk, text, [](NostrConnect &c, const std::string &k, const std::string &s) { return c.nip04_encrypt(k, s); });
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_nostrconnect_nip04_decrypt(void *p, void *pk, RustBuffer text) {
    return text_call(p, pk, text, [](NostrConnect &c, const std::string &k, const std::string &s) { return c.nip04_decrypt(k, s); });
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_nostrconnect_nip44_encrypt(void *p, void *pk, RustBuffer text) {
    return text_call(p, pk, text, [](NostrConnect &c, const std::string &k, const std::string &s) { return c.nip44_encrypt(k, s); });
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_nostrconnect_nip44_decrypt(void *p, void *pk, RustBuffer text) {
    return text_call(p, pk, text, [](NostrConnect &c, const std::string &k, const std::string &s) { return c.nip44_decrypt(k, s); });
}

// UnsignedEvent: the event JSON without sig, with its id
void *uniffi_nostr_sdk_ffi_fn_method_eventbuilder_build(void *p, void *pk, RustCallStatus *) {
    json e = builder_unsigned(take_val(p));
    e["pubkey"] = take_val(pk);
    e["id"] = event_id(e);
    return new_val(e);
}
void *uniffi_nostr_sdk_ffi_fn_method_unsignedevent_author(void *p, RustCallStatus *) { return new_val(take_val(p)["pubkey"]); }
RustBuffer uniffi_nostr_sdk_ffi_fn_method_unsignedevent_content(void *p, RustCallStatus *) { return rb_from(take_val(p)["content"]); }
RustBuffer uniffi_nostr_sdk_ffi_fn_method_unsignedevent_as_json(void *p, RustCallStatus *st) {
    json e = take_val(p);
    return guarded<RustBuffer>(st, [&] { return rb_from(e.dump()); });
}
}
