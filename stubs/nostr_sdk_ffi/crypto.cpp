// Stand-in for the native core library: NIP-04 and NIP-44 (version 2) encryption between a secret
// key and a public key, with libsecp256k1 for ECDH and OpenSSL for the ciphers, HKDF and HMAC.
#include "crypto.h"

#include <openssl/crypto.h>
#include <openssl/evp.h>
#include <openssl/hmac.h>
#include <openssl/kdf.h>
#include <openssl/rand.h>
#include <secp256k1.h>
#include <secp256k1_ecdh.h>

#include <memory>

#include "values.h"

typedef std::string Bytes;

static int copy_x(unsigned char *out, const unsigned char *x32, const unsigned char *, void *) {
    memcpy(out, x32, 32);
    return 1;
}
// The x coordinate of secret * public key (the point with that x and an even y), unhashed.
static Bytes shared_x(const std::string &secret_hex, const std::string &pk_hex) {
    Bytes sk = from_hex(parse_hex32(secret_hex, "secret key"));
    Bytes pk = "\x02" + from_hex(parse_public_key(pk_hex));
    secp256k1_pubkey point;
    unsigned char x[32];
    if (!secp256k1_ec_seckey_verify(secp(), (const unsigned char *)sk.data()) ||
        !secp256k1_ec_pubkey_parse(secp(), &point, (const unsigned char *)pk.data(), 33) ||
        !secp256k1_ecdh(secp(), x, &point, (const unsigned char *)sk.data(), copy_x, nullptr))
        throw NostrError("invalid key for ECDH");
    return Bytes((const char *)x, 32);
}

static Bytes random_bytes(int n) {
    Bytes b(n, '\0');
    if (RAND_bytes((unsigned char *)&b[0], n) != 1) throw std::runtime_error("no randomness");
    return b;
}

static std::string base64(const Bytes &b) {
    std::string out(4 * ((b.size() + 2) / 3) + 1, '\0');
    int n = EVP_EncodeBlock((unsigned char *)&out[0], (const unsigned char *)b.data(), (int)b.size());
    out.resize(n);
    return out;
}
static Bytes unbase64(const std::string &s) {
    if (s.size() % 4 || s.find_first_of(" \t\r\n") != std::string::npos) throw NostrError("invalid base64");
    Bytes out(s.size() / 4 * 3 + 1, '\0');
    int n = EVP_DecodeBlock((unsigned char *)&out[0], (const unsigned char *)s.data(), (int)s.size());
    if (n < 0) throw NostrError("invalid base64");
    size_t pad = s.size() >= 2 && s[s.size() - 2] == '=' ? 2 : !s.empty() && s.back() == '=' ? 1 : 0;
    out.resize(n - pad);
    return out;
}

// Runs a cipher over data in one go; false when the final block is rejected (bad padding).
static bool cipher(const EVP_CIPHER *c, bool enc, const Bytes &key, const Bytes &iv, const Bytes &data, Bytes &out) {
    std::unique_ptr<EVP_CIPHER_CTX, decltype(&EVP_CIPHER_CTX_free)> ctx(EVP_CIPHER_CTX_new(), EVP_CIPHER_CTX_free);
    out.assign(data.size() + 32, '\0');
    int n = 0, m = 0;
    if (!EVP_CipherInit_ex(ctx.get(), c, nullptr, (const unsigned char *)key.data(), (const unsigned char *)iv.data(), enc) ||
        !EVP_CipherUpdate(ctx.get(), (unsigned char *)&out[0], &n, (const unsigned char *)data.data(), (int)data.size()) ||
        !EVP_CipherFinal_ex(ctx.get(), (unsigned char *)&out[n], &m))
        return false;
    out.resize(n + m);
    return true;
}

// ---- NIP-04: AES-256-CBC with the shared x as key ----------------------------------------------
std::string nip04_encrypt(const std::string &secret_hex, const std::string &pk_hex, const std::string &text) {
    Bytes key = shared_x(secret_hex, pk_hex), iv = random_bytes(16), ct;
    if (!cipher(EVP_aes_256_cbc(), true, key, iv, text, ct)) throw std::runtime_error("AES failed");
    return base64(ct) + "?iv=" + base64(iv);
}
std::string nip04_decrypt(const std::string &secret_hex, const std::string &pk_hex, const std::string &payload) {
    size_t at = payload.find("?iv=");
    if (at == std::string::npos) throw NostrError("invalid NIP-04 payload: no ?iv=");
    Bytes key = shared_x(secret_hex, pk_hex), iv = unbase64(payload.substr(at + 4)), text;
    if (iv.size() != 16) throw NostrError("invalid NIP-04 payload: bad iv");
    if (!cipher(EVP_aes_256_cbc(), false, key, iv, unbase64(payload.substr(0, at)), text))
        throw NostrError("NIP-04 decryption failed");
    return text;
}

// ---- NIP-44 version 2 ---------------------------------------------------------------------------
static Bytes hkdf(int mode, const Bytes &key, const Bytes &salt_or_info, size_t len) {
    std::unique_ptr<EVP_PKEY_CTX, decltype(&EVP_PKEY_CTX_free)> ctx(EVP_PKEY_CTX_new_id(EVP_PKEY_HKDF, nullptr), EVP_PKEY_CTX_free);
    Bytes out(len, '\0');
    bool extract = mode == EVP_PKEY_HKDEF_MODE_EXTRACT_ONLY;
    if (EVP_PKEY_derive_init(ctx.get()) <= 0 || EVP_PKEY_CTX_set_hkdf_mode(ctx.get(), mode) <= 0 ||
        EVP_PKEY_CTX_set_hkdf_md(ctx.get(), EVP_sha256()) <= 0 ||
        EVP_PKEY_CTX_set1_hkdf_key(ctx.get(), (const unsigned char *)key.data(), (int)key.size()) <= 0 ||
        (extract ? EVP_PKEY_CTX_set1_hkdf_salt(ctx.get(), (const unsigned char *)salt_or_info.data(), (int)salt_or_info.size())
                 : EVP_PKEY_CTX_add1_hkdf_info(ctx.get(), (const unsigned char *)salt_or_info.data(), (int)salt_or_info.size())) <= 0 ||
        EVP_PKEY_derive(ctx.get(), (unsigned char *)&out[0], &len) <= 0)
        throw std::runtime_error("HKDF failed");
    out.resize(len);
    return out;
}
static Bytes hmac_sha256(const Bytes &key, const Bytes &data) {
    unsigned char mac[32];
    unsigned int n = 32;
    HMAC(EVP_sha256(), key.data(), (int)key.size(), (const unsigned char *)data.data(), data.size(), mac, &n);
    return Bytes((const char *)mac, n);
}
static size_t padded_len(size_t n) {
    if (n <= 32) return 32;
    size_t next_power = 1;
    while (next_power < n) next_power <<= 1;  // 1 << (floor(log2(n - 1)) + 1)
    size_t chunk = next_power <= 256 ? 32 : next_power / 8;
    return chunk * ((n - 1) / chunk + 1);
}
struct MessageKeys {
    Bytes chacha_key, chacha_nonce, hmac_key;
};
static MessageKeys message_keys(const std::string &secret_hex, const std::string &pk_hex, const Bytes &nonce) {
    Bytes conversation_key = hkdf(EVP_PKEY_HKDEF_MODE_EXTRACT_ONLY, shared_x(secret_hex, pk_hex), "nip44-v2", 32);
    Bytes k = hkdf(EVP_PKEY_HKDEF_MODE_EXPAND_ONLY, conversation_key, nonce, 76);
    return {k.substr(0, 32), k.substr(32, 12), k.substr(44, 32)};
}
static Bytes chacha20(const MessageKeys &k, const Bytes &data) {
    Bytes out;
    // OpenSSL's ChaCha20 IV is the 32-bit block counter (0) followed by the 96-bit nonce.
    if (!cipher(EVP_chacha20(), true, k.chacha_key, Bytes(4, '\0') + k.chacha_nonce, data, out)) throw std::runtime_error("ChaCha20 failed");
    return out;
}

std::string nip44_encrypt(const std::string &secret_hex, const std::string &pk_hex, const std::string &text) {
    if (text.empty() || text.size() > 65535) throw NostrError("NIP-44: plaintext must be 1 to 65535 bytes");
    Bytes nonce = random_bytes(32);
    MessageKeys k = message_keys(secret_hex, pk_hex, nonce);
    Bytes padded = Bytes{(char)(text.size() >> 8), (char)(text.size() & 0xff)} + text;
    padded.resize(2 + padded_len(text.size()), '\0');
    Bytes ct = chacha20(k, padded);
    return base64("\x02" + nonce + ct + hmac_sha256(k.hmac_key, nonce + ct));
}
std::string nip44_decrypt(const std::string &secret_hex, const std::string &pk_hex, const std::string &payload) {
    if (payload.empty() || payload[0] == '#') throw NostrError("NIP-44: unknown version");
    if (payload.size() < 132 || payload.size() > 87472) throw NostrError("NIP-44: invalid payload size");
    Bytes data = unbase64(payload);
    if (data.size() < 99 || data.size() > 65603) throw NostrError("NIP-44: invalid data size");
    if (data[0] != 2) throw NostrError("NIP-44: unknown version " + std::to_string((unsigned char)data[0]));
    Bytes nonce = data.substr(1, 32), ct = data.substr(33, data.size() - 65), mac = data.substr(data.size() - 32);
    MessageKeys k = message_keys(secret_hex, pk_hex, nonce);
    if (CRYPTO_memcmp(hmac_sha256(k.hmac_key, nonce + ct).data(), mac.data(), 32) != 0) throw NostrError("NIP-44: invalid MAC");
    Bytes padded = chacha20(k, ct);
    size_t n = ((unsigned char)padded[0] << 8) | (unsigned char)padded[1];
    if (n == 0 || padded.size() != 2 + padded_len(n)) throw NostrError("NIP-44: invalid padding");
    return padded.substr(2, n);
}
