// Stand-in for the native core library: the NostrSigner over a Kotlin CustomNostrSigner, which it
// calls through the vtable the binding registers, and NostrSigner's NIP-04/NIP-44 methods.
#include "event.h"

extern "C" {
struct SignerForeignFuture {
    uint64_t handle;
    void (*free)(uint64_t);
};
struct SignerFutureRb {
    RustBuffer ret;
    RustCallStatus status;
};
typedef void (*SignerCompleteRb)(uint64_t data, SignerFutureRb result);
typedef void (*SignerTextCall)(uint64_t, void *public_key, RustBuffer text, SignerCompleteRb, uint64_t, SignerForeignFuture *);
struct VTableCustomNostrSigner {
    void (*get_public_key)(uint64_t, SignerCompleteRb, uint64_t, SignerForeignFuture *);
    SignerTextCall nip04_encrypt, nip04_decrypt, nip44_decrypt;
    void (*free)(uint64_t);
};
}

static VTableCustomNostrSigner vt;

namespace {
// One Kotlin call; the worker thread that makes it waits here for its completion.
struct Waiter {
    std::mutex m;
    std::condition_variable cv;
    bool done = false;
    SignerFutureRb r;
    SignerForeignFuture ff{0, nullptr};
};
}  // namespace
static void complete(uint64_t data, SignerFutureRb r) {
    Waiter *w = (Waiter *)(uintptr_t)data;
    std::lock_guard<std::mutex> l(w->m);
    w->r = r;
    w->done = true;
    w->cv.notify_all();
}
// The call's buffer, or NostrError with the message of the error it ended with.
static std::string wait(Waiter &w) {
    std::unique_lock<std::mutex> l(w.m);
    w.cv.wait(l, [&] { return w.done; });
    if (w.ff.free) w.ff.free(w.ff.handle);
    std::string out = rb_take(w.r.ret);
    if (w.r.status.code == 0) return out;
    std::string err = rb_take(w.r.status.error_buf);
    if (w.r.status.code == 1) {  // NostrSdkError: variant, message
        Reader r(err);
        r.i32();
        err = r.str();
    }
    throw NostrError(err);
}

namespace {
struct CustomSigner : Signer {
    uint64_t h;
    explicit CustomSigner(uint64_t h) : h(h) {}
    ~CustomSigner() { vt.free(h); }
    std::string text_call(SignerTextCall f, const std::string &pk_hex, const std::string &text) {
        Waiter w;
        f(h, new_val(pk_hex), rb_from(text), complete, (uint64_t)(uintptr_t)&w, &w.ff);
        return wait(w);
    }
    std::string public_key() override {
        Waiter w;
        vt.get_public_key(h, complete, (uint64_t)(uintptr_t)&w, &w.ff);
        Reader r(wait(w));  // Option<PublicKey>
        if (!r.opt()) throw NostrError("the custom signer has no public key");
        return take_val(r.ptr());
    }
    json sign_event(const json &) override { throw NostrError("not supported"); }
    std::string nip04_encrypt(const std::string &pk_hex, const std::string &text) override { return text_call(vt.nip04_encrypt, pk_hex, text); }
    std::string nip04_decrypt(const std::string &pk_hex, const std::string &payload) override { return text_call(vt.nip04_decrypt, pk_hex, payload); }
    std::string nip44_encrypt(const std::string &, const std::string &) override { throw NostrError("not supported"); }
    std::string nip44_decrypt(const std::string &pk_hex, const std::string &payload) override { return text_call(vt.nip44_decrypt, pk_hex, payload); }
};
}  // namespace

static uint64_t text_method(void *p, void *pk, RustBuffer text, std::string (Signer::*m)(const std::string &, const std::string &)) {
    std::string t = rb_take(text);
    return spawn([p, pk, t, m](Future &f) {
        Arg<Signer> s(p);
        std::string k = take_val(pk);
        f.rb = rb_from(((*s).*m)(k, t));
    });
}
extern "C" {
void uniffi_nostr_sdk_ffi_fn_init_callback_vtable_customnostrsigner(const VTableCustomNostrSigner *v) { vt = *v; }
void *uniffi_nostr_sdk_ffi_fn_constructor_nostrsigner_custom(void *handle, RustCallStatus *) {
    return new CustomSigner((uint64_t)(uintptr_t)handle);
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_nostrsigner_nip04_encrypt(void *p, void *pk, RustBuffer content) {
    return text_method(p, pk, content, &Signer::nip04_encrypt);
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_nostrsigner_nip04_decrypt(void *p, void *pk, RustBuffer content) {
    return text_method(p, pk, content, &Signer::nip04_decrypt);
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_nostrsigner_nip44_encrypt(void *p, void *pk, RustBuffer content) {
    return text_method(p, pk, content, &Signer::nip44_encrypt);
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_nostrsigner_nip44_decrypt(void *p, void *pk, RustBuffer payload) {
    return text_method(p, pk, payload, &Signer::nip44_decrypt);
}
}
