// Stand-in for the native core library: NIP-04 and NIP-44 (v2) encryption with OpenSSL and
// libsecp256k1 (crypto.cpp). Keys are hex; errors throw NostrError.
#pragma once
#include "ffi.h"

std::string nip04_encrypt(const std::string &secret_hex, const std::string &pk_hex, const std::string &text);
std::string nip04_decrypt(const std::string &secret_hex, const std::string &pk_hex, const std::string &payload);
std::string nip44_encrypt(const std::string &secret_hex, const std::string &pk_hex, const std::string &text);
std::string nip44_decrypt(const std::string &secret_hex, const std::string &pk_hex, const std::string &payload);
