// Stand-in for the native core library: events, keys and signers shared by its parts.
// An Event object is a Val holding the NIP-01 event JSON {id, pubkey, created_at, kind, tags,
// content, sig}; an unsigned event (rumor) is the same without sig.
#pragma once
#include "ffi.h"

std::string event_id(const json &e);                    // NIP-01 id (hex) of the event's fields
std::string schnorr_sign(const std::string &secret_hex, const std::string &msg32);  // BIP-340 over 32 raw bytes, signature hex
bool event_verify(const json &e);                       // id and signature are right
json event_from_json(const std::string &text, bool verify = true);  // parses (and verifies), or NostrError
std::string public_key_of(const std::string &secret_hex);  // x-only public key hex

// A signer: keys, a Kotlin custom signer or a NIP-46 remote signer. Its methods may block and
// throw NostrError; call them from a future's thread, not from a synchronous call.
struct Signer : Obj {
    virtual std::string public_key() = 0;                 // hex
    virtual json sign_event(const json &unsigned_event) = 0;  // fills pubkey if empty, id and sig
    virtual std::string nip04_encrypt(const std::string &pk_hex, const std::string &text) = 0;
    virtual std::string nip04_decrypt(const std::string &pk_hex, const std::string &payload) = 0;
    virtual std::string nip44_encrypt(const std::string &pk_hex, const std::string &text) = 0;
    virtual std::string nip44_decrypt(const std::string &pk_hex, const std::string &payload) = 0;
};
// A signer over a secret key (keys.cpp); the NostrSigner object of the binding is a Signer.
Signer *keys_signer(const std::string &secret_hex);
