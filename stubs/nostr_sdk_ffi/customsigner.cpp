// Stand-in for the native core library: the NostrSigner over a Kotlin CustomNostrSigner, which it
// calls through the vtable the binding registers, and NostrSigner's NIP-04/NIP-44 methods.
#include "client.h"

extern "C" {
typedef void (*SignerTextCall)(uint64_t, void *public_key, RustBuffer text, CompleteRb, uint64_t, ForeignFuture *);
struct VTableCustomNostrSigner {
    void (*get_public_key)(uint64_t, CompleteRb, uint64_t, ForeignFuture *);
    SignerTextCall nip04_encrypt, nip04_decrypt, nip44_decrypt;
    void (*free)(uint64_t);
};
}

static VTableCustomNostrSigner vt;

namespace {
struct CustomSigner : Signer {
    uint64_t h;
    explicit CustomSigner(uint64_t h) : h(h) {}
    ~CustomSigner() { vt.free(h); }
    std::string text_call(SignerTextCall f, const std::string &pk_hex, const std::string &text) {
        auto w = std::make_shared<Waiter>();
        f(h, new_val(pk_hex), rb_from(text), complete_rb, data_of(w), &w->ff);
        return wait_call(w);
    }
    std::string public_key() override {
        auto w = std::make_shared<Waiter>();
        vt.get_public_key(h, complete_rb, data_of(w), &w->ff);
        Reader r(wait_call(w));  // Option<PublicKey>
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
