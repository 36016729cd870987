// Stand-in for the native core library: the objects of event.cpp and keys.cpp that other parts
// take as arguments. All are Val:
//   Keys         the secret key, 64 lowercase hex characters
//   EventBuilder {kind, content, tags} and created_at once customCreatedAt set it
//   Metadata     the NIP-01 kind-0 JSON object {name, about, ...}
//   Events       a JSON array of event objects, newest first
//   NostrSigner  is a Signer (event.h), not a Val
#pragma once
#include "event.h"

// The unsigned event of a builder: pubkey "" (the signer fills it), created_at now unless set.
json builder_unsigned(const json &builder);
