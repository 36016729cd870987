// Stand-in for the native core library: keys and the signer over them (BIP-340 with libsecp256k1).
#include <openssl/rand.h>
#include <secp256k1.h>
#include <secp256k1_extrakeys.h>
#include <secp256k1_schnorrsig.h>

#include "crypto.h"
#include "event_objects.h"
#include "values.h"

OBJ_CLONE_FREE(keys)
OBJ_CLONE_FREE(nostrsigner)

static std::string random_bytes(int n) {
    std::string b(n, '\0');
    if (RAND_bytes((unsigned char *)&b[0], n) != 1) throw NostrError("no random bytes");
    return b;
}

static secp256k1_keypair keypair(const std::string &secret_hex) {
    std::string sk = from_hex(parse_hex32(secret_hex, "secret key"));
    secp256k1_keypair kp;
    if (!secp256k1_keypair_create(secp(), &kp, (const unsigned char *)sk.data()))
        throw NostrError("invalid secret key: out of range");
    return kp;
}

std::string public_key_of(const std::string &secret_hex) {
    secp256k1_keypair kp = keypair(secret_hex);
    secp256k1_xonly_pubkey pk;
    if (!secp256k1_keypair_xonly_pub(secp(), &pk, nullptr, &kp)) throw NostrError("invalid secret key");
    unsigned char out[32];
    secp256k1_xonly_pubkey_serialize(secp(), out, &pk);
    return to_hex(std::string((const char *)out, 32));
}

// msg32 is the 32 raw bytes to sign (an event id is from_hex of its hex).
std::string schnorr_sign(const std::string &secret_hex, const std::string &msg32) {
    if (msg32.size() != 32) throw NostrError("schnorr_sign: the message must be 32 bytes");
    secp256k1_keypair kp = keypair(secret_hex);
    std::string aux = random_bytes(32);
    unsigned char sig[64];
    if (!secp256k1_schnorrsig_sign32(secp(), sig, (const unsigned char *)msg32.data(), &kp, (const unsigned char *)aux.data()))
        throw NostrError("signing failed");
    return to_hex(std::string((const char *)sig, 64));
}

struct KeysSigner : Signer {
    std::string sk, pk;
    explicit KeysSigner(const std::string &secret_hex) : sk(secret_hex), pk(public_key_of(secret_hex)) {}
    std::string public_key() override { return pk; }
    json sign_event(const json &unsigned_event) override {
        json e = unsigned_event;
        if (!e.contains("pubkey") || e["pubkey"] == "") e["pubkey"] = pk;
        if (e["pubkey"] != pk) throw NostrError("the event's public key is not the signer's");
        e["id"] = event_id(e);
        e["sig"] = schnorr_sign(sk, from_hex(e["id"].get<std::string>()));
        return e;
    }
    std::string nip04_encrypt(const std::string &pk_hex, const std::string &text) override { return ::nip04_encrypt(sk, pk_hex, text); }
    std::string nip04_decrypt(const std::string &pk_hex, const std::string &payload) override { return ::nip04_decrypt(sk, pk_hex, payload); }
    std::string nip44_encrypt(const std::string &pk_hex, const std::string &text) override { return ::nip44_encrypt(sk, pk_hex, text); }
    std::string nip44_decrypt(const std::string &pk_hex, const std::string &payload) override { return ::nip44_decrypt(sk, pk_hex, payload); }
};

Signer *keys_signer(const std::string &secret_hex) { return new KeysSigner(secret_hex); }

extern "C" {
void *uniffi_nostr_sdk_ffi_fn_constructor_keys_generate(RustCallStatus *st) {
    return guarded<void *>(st, [&] {
        for (;;) {
            std::string sk = to_hex(random_bytes(32));
            if (secp256k1_ec_seckey_verify(secp(), (const unsigned char *)from_hex(sk).data())) return new_val(sk);
        }
    });
}
void *uniffi_nostr_sdk_ffi_fn_constructor_keys_parse(RustBuffer s, RustCallStatus *st) {
    std::string text = rb_take(s);
    return guarded<void *>(st, [&] {
        std::string sk = parse_hex32(text, "secret key");
        public_key_of(sk);  // checks the range
        return new_val(sk);
    });
}
void *uniffi_nostr_sdk_ffi_fn_method_keys_public_key(void *p, RustCallStatus *st) {
    std::string sk = take_val(p);
    return guarded<void *>(st, [&] { return new_val(public_key_of(sk)); });
}

void *uniffi_nostr_sdk_ffi_fn_constructor_nostrsigner_keys(void *keys, RustCallStatus *st) {
    std::string sk = take_val(keys);
    return guarded<void *>(st, [&] { return (void *)keys_signer(sk); });
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_nostrsigner_get_public_key(void *p) {
    return spawn([p](Future &f) {
        Arg<Signer> s(p);
        f.ptr = new_val(s->public_key());
    });
}
}
