// Stand-in for the native core library: tags. A Tag is a Val holding the JSON array of its
// strings; the strings of each tag follow the NIP that defines it (NIP-01 e/p/a/d/t/r, NIP-10
// markers, NIP-13 nonce, NIP-31 alt, NIP-40 expiration, NIP-56 reports, NIP-65 relay lists,
// NIP-70 "-", NIP-89 client, NIP-94 image, title, description).
#include <algorithm>
#include <cctype>

#include "values.h"

OBJ_CLONE_FREE(tag)

typedef std::vector<std::string> Strs;

// Wire orders (1-based) of the Kotlin enums Report and RelayMetadata and of the sealed classes
// TagKind and TagStandard.
static const Strs REPORTS = {"nudity", "malware", "profanity", "illegal", "spam", "impersonation", "other"};
static const Strs METADATA = {"read", "write"};
static const Strs NAMED_KINDS = {"-", "alt", "client", "description", "expiration", "image", "nonce", "title"};  // TagKind 2..9
enum { EVENT = 1, PUBLIC_KEY, EVENT_REPORT, PUBLIC_KEY_REPORT, COORDINATE, IDENTIFIER, HASHTAG, REFERENCE,
       RELAY_METADATA, POW, PROTECTED, ALT, CLIENT, DESCRIPTION, EXPIRATION, IMAGE, TITLE };

static int index_of(const Strs &names, const std::string &s) {
    auto it = std::find(names.begin(), names.end(), s);
    return it == names.end() ? 0 : int(it - names.begin()) + 1;
}
static std::string name_at(const Strs &names, int32_t i) {
    if (i < 1 || i > (int)names.size()) throw std::runtime_error("invalid enum value");
    return names[i - 1];
}
static Strs strs(const json &tag) { return tag.get<Strs>(); }
static void *new_tag(const Strs &s) { return new_val(s); }
static bool single_letter(const std::string &s) { return s.size() == 1 && isalpha((unsigned char)s[0]); }
static bool is_uint(const std::string &s) {
    return !s.empty() && s.size() <= 20 && s.find_first_not_of("0123456789") == std::string::npos;
}
template <class F>
static bool ok(F f) {
    try {
        f();
        return true;
    } catch (const std::exception &) {
        return false;
    }
}
// An absolute URL: scheme://host...; with schemes given, the scheme must be one of them.
static bool is_url(const std::string &s, const Strs &schemes = {}) {
    size_t i = s.find("://");
    if (i == std::string::npos || i == 0 || i + 3 >= s.size() || s[i + 3] == '/') return false;
    std::string scheme = s.substr(0, i);
    if (!std::all_of(scheme.begin(), scheme.end(), [](char c) { return isalnum((unsigned char)c) || c == '+' || c == '-' || c == '.'; }))
        return false;
    return schemes.empty() || index_of(schemes, scheme);
}
static bool is_dimensions(const std::string &s) {
    size_t x = s.find('x');
    return x != std::string::npos && is_uint(s.substr(0, x)) && is_uint(s.substr(x + 1));
}
// The strings with trailing empty optional values dropped, keeping at least `keep`.
static Strs trim(Strs s, size_t keep) {
    while (s.size() > keep && s.back().empty()) s.pop_back();
    return s;
}
static void opt_str(Writer &w, const Strs &s, size_t i) {
    bool has = i < s.size() && !s[i].empty();
    w.i8(has);
    if (has) w.str(s[i]);
}
static std::string lower(std::string s) {
    for (auto &c : s) c = tolower((unsigned char)c);
    return s;
}

// Writes the TagStandard of a tag's strings, or returns false when they have no standard shape.
static bool standardize(const Strs &s, Writer &w) {
    size_t n = s.size();
    const std::string &k = s[0];
    auto one = [&](int variant) {
        if (n != 2) return false;
        w.i32(variant);
        w.str(s[1]);
        return true;
    };
    if (k == "e" && n >= 2 && ok([&] { parse_hex32(s[1], "event id"); })) {
        if (n == 3 && index_of(REPORTS, s[2])) {
            w.i32(EVENT_REPORT);
            w.ptr(new_val(s[1]));
            w.i32(index_of(REPORTS, s[2]));
            return true;
        }
        if (n > 5 || (n >= 4 && !s[3].empty() && !index_of({"root", "reply", "mention"}, s[3])) ||
            (n == 5 && !ok([&] { parse_public_key(s[4]); })))
            return false;
        w.i32(EVENT);
        w.ptr(new_val(s[1]));
        opt_str(w, s, 2);
        opt_str(w, s, 3);
        w.i8(n == 5);
        if (n == 5) w.ptr(new_val(s[4]));
        return true;
    }
    if (k == "p" && n >= 2 && n <= 4 && ok([&] { parse_public_key(s[1]); })) {
        if (n == 3 && index_of(REPORTS, s[2])) {
            w.i32(PUBLIC_KEY_REPORT);
            w.ptr(new_val(s[1]));
            w.i32(index_of(REPORTS, s[2]));
            return true;
        }
        w.i32(PUBLIC_KEY);
        w.ptr(new_val(s[1]));
        opt_str(w, s, 2);
        opt_str(w, s, 3);
        return true;
    }
    if (k == "a" && n >= 2 && n <= 3) {
        json c;
        if (!ok([&] { c = parse_coordinate(s[1]); })) return false;
        w.i32(COORDINATE);
        w.ptr(new_val(c));
        opt_str(w, s, 2);
        return true;
    }
    if (k == "d") return one(IDENTIFIER);
    if (k == "t") return one(HASHTAG);
    if (k == "r" && n >= 2 && n <= 3 && is_url(s[1], {"ws", "wss"}) && (n == 2 || index_of(METADATA, s[2]))) {
        w.i32(RELAY_METADATA);
        w.str(s[1]);
        w.i8(n == 3);
        if (n == 3) w.i32(index_of(METADATA, s[2]));
        return true;
    }
    if (k == "r") return one(REFERENCE);
    if (k == "nonce" && n == 3 && is_uint(s[1]) && is_uint(s[2]) && std::stoull(s[2]) <= 255) {
        w.i32(POW);
        w.u(std::stoull(s[1]), 8);
        w.u(std::stoull(s[2]), 1);
        return true;
    }
    if (k == "-" && n == 1) {
        w.i32(PROTECTED);
        return true;
    }
    if (k == "alt") return one(ALT);
    if (k == "client") return one(CLIENT);
    if (k == "description") return one(DESCRIPTION);
    if (k == "expiration" && n == 2 && is_uint(s[1])) {
        w.i32(EXPIRATION);
        w.ptr(new_val(std::stoull(s[1])));
        return true;
    }
    if (k == "image" && n >= 2 && n <= 3 && is_url(s[1]) && (n == 2 || is_dimensions(s[2]))) {
        w.i32(IMAGE);
        w.str(s[1]);
        w.i8(n == 3);
        if (n == 3) {
            size_t x = s[2].find('x');
            w.u(std::stoull(s[2].substr(0, x)), 8);
            w.u(std::stoull(s[2].substr(x + 1)), 8);
        }
        return true;
    }
    if (k == "title") return one(TITLE);
    return false;
}

static std::string opt_read(Reader &r) { return r.opt() ? r.str() : ""; }
static std::string dimensions(Reader &r) {
    if (!r.opt()) return "";
    uint64_t w = r.u(8);
    return std::to_string(w) + "x" + std::to_string(r.u(8));
}
static Strs image(const std::string &url, Reader &dims) {
    if (!is_url(url)) throw NostrError("invalid image url: " + url);
    return trim({"image", url, dimensions(dims)}, 2);
}
static Strs relay_metadata(const std::string &url, Reader &meta) {
    if (!is_url(url, {"ws", "wss"})) throw NostrError("invalid relay url: " + url);
    return trim({"r", url, meta.opt() ? name_at(METADATA, meta.i32()) : ""}, 2);
}

// The strings of a TagStandard; the objects in it are consumed.
static Strs unstandardize(Reader &r) {
    switch (r.i32()) {
        case EVENT: {
            std::string id = take_val(r.ptr()), relay = opt_read(r), marker = opt_read(r);
            std::string pk = r.opt() ? take_val(r.ptr()).get<std::string>() : "";
            return trim({"e", id, relay, marker, pk}, 2);
        }
        case PUBLIC_KEY: {
            std::string pk = take_val(r.ptr()), relay = opt_read(r);
            return trim({"p", pk, relay, opt_read(r)}, 2);
        }
        case EVENT_REPORT: {
            std::string id = take_val(r.ptr());
            return {"e", id, name_at(REPORTS, r.i32())};
        }
        case PUBLIC_KEY_REPORT: {
            std::string pk = take_val(r.ptr());
            return {"p", pk, name_at(REPORTS, r.i32())};
        }
        case COORDINATE: {
            std::string c = coordinate_string(take_val(r.ptr()));
            return trim({"a", c, opt_read(r)}, 2);
        }
        case IDENTIFIER: return {"d", r.str()};
        case HASHTAG: return {"t", lower(r.str())};
        case REFERENCE: return {"r", r.str()};
        case RELAY_METADATA: {
            std::string url = r.str();
            return relay_metadata(url, r);
        }
        case POW: {
            uint64_t nonce = r.u(8);
            return {"nonce", std::to_string(nonce), std::to_string(r.u(1))};
        }
        case PROTECTED: return {"-"};
        case ALT: return {"alt", r.str()};
        case CLIENT: return {"client", r.str()};
        case DESCRIPTION: return {"description", r.str()};
        case EXPIRATION: return {"expiration", std::to_string(take_val(r.ptr()).get<uint64_t>())};
        case IMAGE: {
            std::string url = r.str();
            return image(url, r);
        }
        case TITLE: return {"title", r.str()};
    }
    throw std::runtime_error("invalid enum value");
}

// A TagKind as the tag's name; the SingleLetterTag in it is consumed.
static std::string kind_name(Reader &r) {
    int32_t v = r.i32();
    if (v == 1) return take_val(r.ptr());
    if (v == 10) return r.str();
    return name_at(NAMED_KINDS, v - 1);
}

static bool marker_is(void *p, const char *marker) {
    Strs s = strs(take_val(p));
    return s[0] == "e" && s.size() >= 4 && s[3] == marker;
}
static Strs with_report(const char *name, void *obj, RustBuffer report) {
    std::string v = take_val(obj);
    return {name, v, name_at(REPORTS, Reader(rb_take(report)).i32())};
}

extern "C" {
void *uniffi_nostr_sdk_ffi_fn_constructor_tag_alt(RustBuffer s, RustCallStatus *) { return new_tag({"alt", rb_take(s)}); }
void *uniffi_nostr_sdk_ffi_fn_constructor_tag_client(RustBuffer s, RustCallStatus *) { return new_tag({"client", rb_take(s)}); }
void *uniffi_nostr_sdk_ffi_fn_constructor_tag_coordinate(void *c, RustBuffer relay, RustCallStatus *st) {
    Reader r(rb_take(relay));
    std::string coordinate = coordinate_string(take_val(c));
    return guarded<void *>(st, [&] { return new_tag(trim({"a", coordinate, opt_read(r)}, 2)); });
}
void *uniffi_nostr_sdk_ffi_fn_constructor_tag_custom(RustBuffer kind, RustBuffer values, RustCallStatus *st) {
    Reader k(rb_take(kind)), v(rb_take(values));
    return guarded<void *>(st, [&] {
        Strs s{kind_name(k)};
        for (int n = v.i32(); n > 0; n--) s.push_back(v.str());
        return new_tag(s);
    });
}
void *uniffi_nostr_sdk_ffi_fn_constructor_tag_description(RustBuffer s, RustCallStatus *) {
    return new_tag({"description", rb_take(s)});
}
void *uniffi_nostr_sdk_ffi_fn_constructor_tag_event(void *id, RustCallStatus *) { return new_tag({"e", take_val(id)}); }
void *uniffi_nostr_sdk_ffi_fn_constructor_tag_event_report(void *id, RustBuffer report, RustCallStatus *st) {
    return guarded<void *>(st, [&] { return new_tag(with_report("e", id, report)); });
}
void *uniffi_nostr_sdk_ffi_fn_constructor_tag_expiration(void *ts, RustCallStatus *) {
    return new_tag({"expiration", std::to_string(take_val(ts).get<uint64_t>())});
}
void *uniffi_nostr_sdk_ffi_fn_constructor_tag_from_standardized(RustBuffer b, RustCallStatus *st) {
    Reader r(rb_take(b));
    return guarded<void *>(st, [&] { return new_tag(unstandardize(r)); });
}
void *uniffi_nostr_sdk_ffi_fn_constructor_tag_hashtag(RustBuffer s, RustCallStatus *) { return new_tag({"t", lower(rb_take(s))}); }
void *uniffi_nostr_sdk_ffi_fn_constructor_tag_identifier(RustBuffer s, RustCallStatus *) { return new_tag({"d", rb_take(s)}); }
void *uniffi_nostr_sdk_ffi_fn_constructor_tag_image(RustBuffer url, RustBuffer dims, RustCallStatus *st) {
    std::string u = rb_take(url);
    Reader d(rb_take(dims));
    return guarded<void *>(st, [&] { return new_tag(image(u, d)); });
}
void *uniffi_nostr_sdk_ffi_fn_constructor_tag_parse(RustBuffer data, RustCallStatus *st) {
    Reader r(rb_take(data));
    return guarded<void *>(st, [&] {
        Strs s;
        for (int n = r.i32(); n > 0; n--) s.push_back(r.str());
        if (s.empty()) throw NostrError("empty tag: a tag needs at least its name");
        return new_tag(s);
    });
}
void *uniffi_nostr_sdk_ffi_fn_constructor_tag_pow(uint64_t nonce, uint8_t difficulty, RustCallStatus *) {
    return new_tag({"nonce", std::to_string(nonce), std::to_string(difficulty)});
}
void *uniffi_nostr_sdk_ffi_fn_constructor_tag_protected(RustCallStatus *) { return new_tag({"-"}); }
void *uniffi_nostr_sdk_ffi_fn_constructor_tag_public_key(void *pk, RustCallStatus *) { return new_tag({"p", take_val(pk)}); }
void *uniffi_nostr_sdk_ffi_fn_constructor_tag_public_key_report(void *pk, RustBuffer report, RustCallStatus *st) {
    return guarded<void *>(st, [&] { return new_tag(with_report("p", pk, report)); });
}
void *uniffi_nostr_sdk_ffi_fn_constructor_tag_reference(RustBuffer s, RustCallStatus *) { return new_tag({"r", rb_take(s)}); }
void *uniffi_nostr_sdk_ffi_fn_constructor_tag_relay_metadata(RustBuffer url, RustBuffer meta, RustCallStatus *st) {
    std::string u = rb_take(url);
    Reader m(rb_take(meta));
    return guarded<void *>(st, [&] { return new_tag(relay_metadata(u, m)); });
}
void *uniffi_nostr_sdk_ffi_fn_constructor_tag_title(RustBuffer s, RustCallStatus *) { return new_tag({"title", rb_take(s)}); }

RustBuffer uniffi_nostr_sdk_ffi_fn_method_tag_as_standardized(void *p, RustCallStatus *st) {
    Strs s = strs(take_val(p));
    return guarded<RustBuffer>(st, [&] {
        Writer w;
        w.i8(1);
        if (!standardize(s, w)) w.out = std::string(1, '\0');
        return w.buf();
    });
}
RustBuffer uniffi_nostr_sdk_ffi_fn_method_tag_as_vec(void *p, RustCallStatus *) {
    Strs s = strs(take_val(p));
    Writer w;
    w.i32((int32_t)s.size());
    for (auto &x : s) w.str(x);
    return w.buf();
}
RustBuffer uniffi_nostr_sdk_ffi_fn_method_tag_content(void *p, RustCallStatus *) {
    Strs s = strs(take_val(p));
    Writer w;
    opt_str(w, s, 1);
    return w.buf();
}
int8_t uniffi_nostr_sdk_ffi_fn_method_tag_is_protected(void *p, RustCallStatus *) { return strs(take_val(p))[0] == "-"; }
int8_t uniffi_nostr_sdk_ffi_fn_method_tag_is_reply(void *p, RustCallStatus *) { return marker_is(p, "reply"); }
int8_t uniffi_nostr_sdk_ffi_fn_method_tag_is_root(void *p, RustCallStatus *) { return marker_is(p, "root"); }
RustBuffer uniffi_nostr_sdk_ffi_fn_method_tag_kind(void *p, RustCallStatus *) {
    std::string k = strs(take_val(p))[0];
    Writer w;
    if (single_letter(k)) {
        w.i32(1);
        w.ptr(new_val(k));
    } else if (int i = index_of(NAMED_KINDS, k)) {
        w.i32(i + 1);
    } else {
        w.i32(10);
        w.str(k);
    }
    return w.buf();
}
RustBuffer uniffi_nostr_sdk_ffi_fn_method_tag_kind_str(void *p, RustCallStatus *) { return rb_from(strs(take_val(p))[0]); }
uint64_t uniffi_nostr_sdk_ffi_fn_method_tag_len(void *p, RustCallStatus *) { return strs(take_val(p)).size(); }
RustBuffer uniffi_nostr_sdk_ffi_fn_method_tag_single_letter_tag(void *p, RustCallStatus *) {
    std::string k = strs(take_val(p))[0];
    Writer w;
    w.i8(single_letter(k));
    if (single_letter(k)) w.ptr(new_val(k));
    return w.buf();
}
int8_t uniffi_nostr_sdk_ffi_fn_method_tag_uniffi_trait_eq_eq(void *a, void *b, RustCallStatus *) {
    json x = take_val(a);
    return x == take_val(b);
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_tag_uniffi_trait_hash(void *p, RustCallStatus *) {
    return std::hash<std::string>()(take_val(p).dump());
}
}
