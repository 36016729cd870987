// Stand-in for the native core library: NIP-01 subscription filters, kept as their JSON object.
#include <algorithm>
#include <cctype>

#include "values.h"

OBJ_CLONE_FREE(filter)

// A filter keeps every list sorted and without repeats, so equal filters have equal JSON.
static void *add(void *self, const std::string &key, const std::vector<json> &items) {
    json f = take_val(self);
    json &a = f[key];
    if (!a.is_array()) a = json::array();
    for (auto &i : items) a.push_back(i);
    std::sort(a.begin(), a.end());
    a.erase(std::unique(a.begin(), a.end()), a.end());
    return new_val(f);
}
static void *remove(void *self, const std::string &key, const std::vector<json> &items) {
    json f = take_val(self);
    if (f.contains(key)) {
        json &a = f[key];
        for (auto &i : items) a.erase(std::remove(a.begin(), a.end(), i), a.end());
        if (a.empty()) f.erase(key);
    }
    return new_val(f);
}
static void *set(void *self, const std::string &key, json v) {
    json f = take_val(self);
    f[key] = v;
    return new_val(f);
}
static void *unset(void *self, const std::string &key) {
    json f = take_val(self);
    f.erase(key);
    return new_val(f);
}
// Values of the object list in a buffer (a sequence of pointers), consumed.
static std::vector<json> vals(RustBuffer b, std::function<json(const json &)> map = nullptr) {
    Reader r(rb_take(b));
    std::vector<json> out;
    for (int n = r.i32(); n > 0; n--) {
        json v = take_val(r.ptr());
        out.push_back(map ? map(v) : v);
    }
    return out;
}
static std::vector<json> strs(RustBuffer b) {
    Reader r(rb_take(b));
    std::vector<json> out;
    for (int n = r.i32(); n > 0; n--) out.push_back(r.str());
    return out;
}
static json coord(const json &c) { return coordinate_string(c); }
static std::string tag_key(void *letter) { return "#" + take_val(letter).get<std::string>(); }

static void check_filter(const json &f) {
    if (!f.is_object()) throw NostrError("invalid filter: not a JSON object");
    for (auto &[k, v] : f.items()) {
        if (k == "ids" || k == "authors") {
            if (!v.is_array()) throw NostrError("invalid filter: " + k + " must be an array");
            for (auto &x : v) parse_hex32(x.get<std::string>(), "id");
        } else if (k == "kinds") {
            if (!v.is_array()) throw NostrError("invalid filter: kinds must be an array");
            for (auto &x : v)
                if (!x.is_number_unsigned()) throw NostrError("invalid filter: bad kind");
        } else if (k == "since" || k == "until" || k == "limit") {
            if (!v.is_number_unsigned()) throw NostrError("invalid filter: " + k + " must be a number");
        } else if (k == "search") {
            if (!v.is_string()) throw NostrError("invalid filter: search must be a string");
        } else if (k.size() == 2 && k[0] == '#' && isalpha((unsigned char)k[1])) {
            if (!v.is_array()) throw NostrError("invalid filter: " + k + " must be an array");
            for (auto &x : v)
                if (!x.is_string()) throw NostrError("invalid filter: " + k + " values must be strings");
        }
    }
}

bool filter_matches(const json &f, const json &e) {
    auto in = [](const json &arr, const json &v) { return std::find(arr.begin(), arr.end(), v) != arr.end(); };
    if (f.contains("ids") && !in(f["ids"], e["id"])) return false;
    if (f.contains("authors") && !in(f["authors"], e["pubkey"])) return false;
    if (f.contains("kinds") && !in(f["kinds"], e["kind"])) return false;
    if (f.contains("since") && e["created_at"].get<uint64_t>() < f["since"].get<uint64_t>()) return false;
    if (f.contains("until") && e["created_at"].get<uint64_t>() > f["until"].get<uint64_t>()) return false;
    if (f.contains("search")) {
        auto low = [](std::string s) {
            for (auto &c : s) c = tolower((unsigned char)c);
            return s;
        };
        if (low(e["content"].get<std::string>()).find(low(f["search"].get<std::string>())) == std::string::npos) return false;
    }
    for (auto &[k, v] : f.items()) {
        if (k.size() != 2 || k[0] != '#') continue;
        bool found = false;
        for (auto &t : e["tags"])
            if (t.size() >= 2 && t[0] == k.substr(1) && in(v, t[1])) found = true;
        if (!found) return false;
    }
    return true;
}

extern "C" {
void *uniffi_nostr_sdk_ffi_fn_constructor_filter_new(RustCallStatus *) { return new_val(json::object()); }
void *uniffi_nostr_sdk_ffi_fn_constructor_filter_from_json(RustBuffer s, RustCallStatus *st) {
    std::string text = rb_take(s);
    return guarded<void *>(st, [&] {
        json f = json::parse(text, nullptr, false);
        if (f.is_discarded()) throw NostrError("invalid filter JSON: " + text);
        check_filter(f);
        return new_val(f);
    });
}
// FilterRecord: ids, authors, kinds, search, since, until, limit, generic tags
void *uniffi_nostr_sdk_ffi_fn_constructor_filter_from_record(RustBuffer b, RustCallStatus *st) {
    std::string bytes = rb_take(b);
    return guarded<void *>(st, [&] {
        Reader r(bytes);
        json f = json::object();
        auto list = [&](const char *key) {
            if (!r.opt()) return;
            json a = json::array();
            for (int n = r.i32(); n > 0; n--) a.push_back(take_val(r.ptr()));
            f[key] = a;
        };
        list("ids");
        list("authors");
        list("kinds");
        if (r.opt()) f["search"] = r.str();
        if (r.opt()) f["since"] = take_val(r.ptr());
        if (r.opt()) f["until"] = take_val(r.ptr());
        if (r.opt()) f["limit"] = (uint64_t)r.i64();
        for (int n = r.i32(); n > 0; n--) {
            std::string key = tag_key(r.ptr());
            json a = json::array();
            for (int m = r.i32(); m > 0; m--) a.push_back(r.str());
            f[key] = a;
        }
        return new_val(f);
    });
}
RustBuffer uniffi_nostr_sdk_ffi_fn_method_filter_as_json(void *p, RustCallStatus *) { return rb_from(take_val(p).dump()); }
RustBuffer uniffi_nostr_sdk_ffi_fn_method_filter_as_record(void *p, RustCallStatus *) {
    json f = take_val(p);
    Writer w;
    auto list = [&](const char *key) {
        w.i8(f.contains(key));
        if (!f.contains(key)) return;
        w.i32(f[key].size());
        for (auto &v : f[key]) w.ptr(new_val(v));
    };
    list("ids");
    list("authors");
    list("kinds");
    w.i8(f.contains("search"));
    if (f.contains("search")) w.str(f["search"]);
    for (const char *k : {"since", "until"}) {
        w.i8(f.contains(k));
        if (f.contains(k)) w.ptr(new_val(f[k]));
    }
    w.i8(f.contains("limit"));
    if (f.contains("limit")) w.i64(f["limit"].get<uint64_t>());
    std::vector<std::string> tags;
    for (auto &[k, v] : f.items())
        if (k.size() == 2 && k[0] == '#') tags.push_back(k);
    w.i32(tags.size());
    for (auto &k : tags) {
        w.ptr(new_val(k.substr(1)));
        w.i32(f[k].size());
        for (auto &v : f[k]) w.str(v);
    }
    return w.buf();
}
void *uniffi_nostr_sdk_ffi_fn_method_filter_author(void *p, void *v, RustCallStatus *) { return add(p, "authors", {take_val(v)}); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_authors(void *p, RustBuffer v, RustCallStatus *) { return add(p, "authors", vals(v)); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_remove_authors(void *p, RustBuffer v, RustCallStatus *) { return remove(p, "authors", vals(v)); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_id(void *p, void *v, RustCallStatus *) { return add(p, "ids", {take_val(v)}); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_ids(void *p, RustBuffer v, RustCallStatus *) { return add(p, "ids", vals(v)); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_remove_ids(void *p, RustBuffer v, RustCallStatus *) { return remove(p, "ids", vals(v)); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_kind(void *p, void *v, RustCallStatus *) { return add(p, "kinds", {take_val(v)}); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_kinds(void *p, RustBuffer v, RustCallStatus *) { return add(p, "kinds", vals(v)); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_remove_kinds(void *p, RustBuffer v, RustCallStatus *) { return remove(p, "kinds", vals(v)); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_event(void *p, void *v, RustCallStatus *) { return add(p, "#e", {take_val(v)}); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_events(void *p, RustBuffer v, RustCallStatus *) { return add(p, "#e", vals(v)); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_remove_events(void *p, RustBuffer v, RustCallStatus *) { return remove(p, "#e", vals(v)); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_pubkey(void *p, void *v, RustCallStatus *) { return add(p, "#p", {take_val(v)}); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_pubkeys(void *p, RustBuffer v, RustCallStatus *) { return add(p, "#p", vals(v)); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_remove_pubkeys(void *p, RustBuffer v, RustCallStatus *) { return remove(p, "#p", vals(v)); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_coordinate(void *p, void *v, RustCallStatus *) { return add(p, "#a", {coord(take_val(v))}); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_coordinates(void *p, RustBuffer v, RustCallStatus *) { return add(p, "#a", vals(v, coord)); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_remove_coordinates(void *p, RustBuffer v, RustCallStatus *) { return remove(p, "#a", vals(v, coord)); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_hashtag(void *p, RustBuffer v, RustCallStatus *) { return add(p, "#t", {rb_take(v)}); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_hashtags(void *p, RustBuffer v, RustCallStatus *) { return add(p, "#t", strs(v)); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_remove_hashtags(void *p, RustBuffer v, RustCallStatus *) { return remove(p, "#t", strs(v)); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_reference(void *p, RustBuffer v, RustCallStatus *) { return add(p, "#r", {rb_take(v)}); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_references(void *p, RustBuffer v, RustCallStatus *) { return add(p, "#r", strs(v)); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_remove_references(void *p, RustBuffer v, RustCallStatus *) { return remove(p, "#r", strs(v)); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_identifier(void *p, RustBuffer v, RustCallStatus *) { return add(p, "#d", {rb_take(v)}); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_identifiers(void *p, RustBuffer v, RustCallStatus *) { return add(p, "#d", strs(v)); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_remove_identifiers(void *p, RustBuffer v, RustCallStatus *) { return remove(p, "#d", strs(v)); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_custom_tag(void *p, void *t, RustBuffer v, RustCallStatus *) { return add(p, tag_key(t), {rb_take(v)}); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_custom_tags(void *p, void *t, RustBuffer v, RustCallStatus *) { return add(p, tag_key(t), strs(v)); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_remove_custom_tags(void *p, void *t, RustBuffer v, RustCallStatus *) { return remove(p, tag_key(t), strs(v)); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_search(void *p, RustBuffer v, RustCallStatus *) { return set(p, "search", rb_take(v)); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_since(void *p, void *v, RustCallStatus *) { return set(p, "since", take_val(v)); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_until(void *p, void *v, RustCallStatus *) { return set(p, "until", take_val(v)); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_limit(void *p, uint64_t v, RustCallStatus *) { return set(p, "limit", v); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_remove_search(void *p, RustCallStatus *) { return unset(p, "search"); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_remove_since(void *p, RustCallStatus *) { return unset(p, "since"); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_remove_until(void *p, RustCallStatus *) { return unset(p, "until"); }
void *uniffi_nostr_sdk_ffi_fn_method_filter_remove_limit(void *p, RustCallStatus *) { return unset(p, "limit"); }
int8_t uniffi_nostr_sdk_ffi_fn_method_filter_is_empty(void *p, RustCallStatus *) { return take_val(p).empty(); }
int8_t uniffi_nostr_sdk_ffi_fn_method_filter_match_event(void *p, void *e, RustCallStatus *) {
    json f = take_val(p);
    return filter_matches(f, take_val(e));
}
int8_t uniffi_nostr_sdk_ffi_fn_method_filter_uniffi_trait_eq_eq(void *a, void *b, RustCallStatus *) {
    json x = take_val(a);
    return x == take_val(b);
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_filter_uniffi_trait_hash(void *a, RustCallStatus *) {
    return std::hash<std::string>()(take_val(a).dump());
}
}
