// Stand-in for the native core library: helpers on the value objects shared by its parts.
#pragma once
#include "ffi.h"

struct secp256k1_context_struct;
secp256k1_context_struct *secp();
std::string parse_hex32(const std::string &s, const char *what);  // lowercase hex or NostrError
std::string parse_public_key(const std::string &s);              // x-only key hex or NostrError
json parse_coordinate(const std::string &s);                     // {kind, pubkey, identifier}
std::string coordinate_string(const json &c);                    // kind:pubkey:identifier
uint64_t now_secs();
// NIP-01 filter matching on event JSON (filter.cpp)
bool filter_matches(const json &filter, const json &event);
