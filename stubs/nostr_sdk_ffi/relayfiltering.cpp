// Stand-in for the native core library: relay filtering, a blacklist or whitelist of event ids
// and public keys, kept as two sets of hex strings under a mutex.
#include <set>

#include "ffi.h"

namespace {
enum : int32_t { WHITELIST = 1, BLACKLIST = 2 };  // RelayFilteringMode, 1-based as on the wire

struct RelayFiltering : Obj {
    std::mutex m;
    int32_t mode;
    std::set<std::string> ids, keys;
    explicit RelayFiltering(int32_t mode) : mode(mode) {}
};

std::string hex(void *p) { return take_val(p).get<std::string>(); }
// The hex strings of a list of EventId or PublicKey objects in a buffer, consumed.
std::vector<std::string> hexes(RustBuffer b) {
    Reader r(rb_take(b));
    std::vector<std::string> out;
    for (int n = r.i32(); n > 0; n--) out.push_back(hex(r.ptr()));
    return out;
}
// Runs f on the sets under the lock, on the future's thread, which consumes self.
uint64_t with_sets(void *self, std::function<void(RelayFiltering &, Future &)> f) {
    return spawn([=](Future &fut) {
        Arg<RelayFiltering> rf(self);
        std::lock_guard<std::mutex> l(rf->m);
        f(*rf, fut);
    });
}
}  // namespace

OBJ_CLONE_FREE(relayfiltering)

extern "C" void *uniffi_nostr_sdk_ffi_fn_constructor_relayfiltering_blacklist(RustCallStatus *st) {
    return guarded<void *>(st, [] { return (void *)new RelayFiltering(BLACKLIST); });
}
extern "C" void *uniffi_nostr_sdk_ffi_fn_constructor_relayfiltering_whitelist(RustCallStatus *st) {
    return guarded<void *>(st, [] { return (void *)new RelayFiltering(WHITELIST); });
}

extern "C" uint64_t uniffi_nostr_sdk_ffi_fn_method_relayfiltering_add_ids(void *self, RustBuffer ids) {
    auto v = hexes(ids);
    return with_sets(self, [v](RelayFiltering &rf, Future &) { rf.ids.insert(v.begin(), v.end()); });
}
extern "C" uint64_t uniffi_nostr_sdk_ffi_fn_method_relayfiltering_add_public_keys(void *self, RustBuffer keys) {
    auto v = hexes(keys);
    return with_sets(self, [v](RelayFiltering &rf, Future &) { rf.keys.insert(v.begin(), v.end()); });
}
extern "C" uint64_t uniffi_nostr_sdk_ffi_fn_method_relayfiltering_overwrite_public_keys(void *self, RustBuffer keys) {
    auto v = hexes(keys);
    return with_sets(self, [v](RelayFiltering &rf, Future &) { rf.keys = std::set<std::string>(v.begin(), v.end()); });
}
extern "C" uint64_t uniffi_nostr_sdk_ffi_fn_method_relayfiltering_remove_id(void *self, void *id) {
    auto h = hex(id);
    return with_sets(self, [h](RelayFiltering &rf, Future &) { rf.ids.erase(h); });
}
extern "C" uint64_t uniffi_nostr_sdk_ffi_fn_method_relayfiltering_remove_ids(void *self, RustBuffer ids) {
    auto v = hexes(ids);
    return with_sets(self, [v](RelayFiltering &rf, Future &) {
        for (auto &h : v) rf.ids.erase(h);
    });
}
extern "C" uint64_t uniffi_nostr_sdk_ffi_fn_method_relayfiltering_remove_public_key(void *self, void *key) {
    auto h = hex(key);
    return with_sets(self, [h](RelayFiltering &rf, Future &) { rf.keys.erase(h); });
}
extern "C" uint64_t uniffi_nostr_sdk_ffi_fn_method_relayfiltering_remove_public_keys(void *self, RustBuffer keys) {
    auto v = hexes(keys);
    return with_sets(self, [v](RelayFiltering &rf, Future &) {
        for (auto &h : v) rf.keys.erase(h);
    });
}
extern "C" uint64_t uniffi_nostr_sdk_ffi_fn_method_relayfiltering_has_id(void *self, void *id) {
    auto h = hex(id);
    return with_sets(self, [h](RelayFiltering &rf, Future &f) { f.i8 = rf.ids.count(h) ? 1 : 0; });
}
extern "C" uint64_t uniffi_nostr_sdk_ffi_fn_method_relayfiltering_has_public_key(void *self, void *key) {
    auto h = hex(key);
    return with_sets(self, [h](RelayFiltering &rf, Future &f) { f.i8 = rf.keys.count(h) ? 1 : 0; });
}
extern "C" uint64_t uniffi_nostr_sdk_ffi_fn_method_relayfiltering_clear(void *self) {
    return with_sets(self, [](RelayFiltering &rf, Future &) {
        rf.ids.clear();
        rf.keys.clear();
    });
}

extern "C" RustBuffer uniffi_nostr_sdk_ffi_fn_method_relayfiltering_mode(void *self, RustCallStatus *st) {
    return guarded<RustBuffer>(st, [&] {
        Arg<RelayFiltering> rf(self);
        std::lock_guard<std::mutex> l(rf->m);
        Writer w;
        w.i32(rf->mode);
        return w.buf();
    });
}
extern "C" void uniffi_nostr_sdk_ffi_fn_method_relayfiltering_update_mode(void *self, RustBuffer mode,
                                                                          RustCallStatus *st) {
    guarded_void(st, [&] {
        Arg<RelayFiltering> rf(self);
        int32_t m = Reader(rb_take(mode)).i32();
        std::lock_guard<std::mutex> l(rf->m);
        rf->mode = m;
    });
}
