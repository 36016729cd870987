// Stand-in for the native core library: NIP-17 private messages over NIP-59 gift wraps
// (makePrivateMsg, giftWrap, UnwrappedGift, Client.sendPrivateMsg/sendPrivateMsgTo).
// rumor: an unsigned event of the sender; seal: kind 13, the NIP-44 rumor JSON, signed by the
// sender; gift wrap: kind 1059, the NIP-44 seal JSON from a one-off key, p tag of the receiver.
// The UnwrappedGift object is a Val {sender, rumor}.
#include <openssl/rand.h>

#include "client.h"
#include "crypto.h"
#include "values.h"

OBJ_CLONE_FREE(unwrappedgift)

static const uint64_t TWO_DAYS = 2 * 24 * 60 * 60;

// now, less a random time of up to two days
static uint64_t past_secs() {
    uint32_t r = 0;
    RAND_bytes((unsigned char *)&r, sizeof r);
    return now_secs() - r % TWO_DAYS;
}

static json gift_wrap(Signer &s, const std::string &receiver, json rumor) {
    if (!rumor.contains("id")) rumor["id"] = event_id(rumor);
    json seal = s.sign_event({{"pubkey", s.public_key()}, {"created_at", past_secs()}, {"kind", 13}, {"tags", json::array()},
                              {"content", s.nip44_encrypt(receiver, rumor.dump())}});
    std::string sk;
    for (;;) {
        std::string b(32, '\0');
        if (RAND_bytes((unsigned char *)&b[0], 32) != 1) throw NostrError("no random bytes");
        sk = to_hex(b);
        try {
            public_key_of(sk);
            break;
        } catch (const NostrError &) {
        }
    }
    json wrap = {{"pubkey", public_key_of(sk)}, {"created_at", past_secs()}, {"kind", 1059}, {"tags", json::array({json::array({"p", receiver})})},
                 {"content", nip44_encrypt(sk, receiver, seal.dump())}};
    wrap["id"] = event_id(wrap);
    wrap["sig"] = schnorr_sign(sk, from_hex(wrap["id"].get<std::string>()));
    return wrap;
}

// the kind-14 rumor of the sender with a p tag of the receiver, gift wrapped
static json private_msg(Signer &s, const std::string &receiver, const std::string &message) {
    json rumor = {{"pubkey", s.public_key()}, {"created_at", now_secs()}, {"kind", 14}, {"tags", json::array({json::array({"p", receiver})})},
                  {"content", message}};
    return gift_wrap(s, receiver, rumor);
}

static json unwrap(Signer &s, const json &wrap) {
    if (wrap["kind"] != 1059) throw NostrError("not a gift wrap");
    json seal = event_from_json(s.nip44_decrypt(wrap["pubkey"].get<std::string>(), wrap["content"].get<std::string>()));
    json rumor = json::parse(s.nip44_decrypt(seal["pubkey"].get<std::string>(), seal["content"].get<std::string>()), nullptr, false);
    if (!rumor.is_object() || !rumor.contains("pubkey")) throw NostrError("invalid rumor");
    if (rumor["pubkey"] != seal["pubkey"]) throw NostrError("the seal's public key is not the rumor's");
    return {{"sender", seal["pubkey"]}, {"rumor", rumor}};
}

static uint64_t send_private_msg(void *p, std::vector<std::string> urls, void *receiver, RustBuffer message) {
    std::string text = rb_take(message);
    return spawn([p, urls, receiver, text](Future &f) {
        Arg<Client> c(p);
        std::string pk = take_val(receiver);
        Signer *s;
        {
            std::lock_guard<std::mutex> l(c->core->m);
            s = (Signer *)retain(c->core->signer);
        }
        if (!s) throw NostrError("client has no signer");
        Arg<Signer> sa(s);
        json wrap = private_msg(*s, pk, text);
        Output o = client_send_event(&*c, wrap, urls);
        f.rb = send_event_output(wrap, o);
    });
}

extern "C" {
uint64_t uniffi_nostr_sdk_ffi_fn_method_client_send_private_msg(void *p, void *receiver, RustBuffer message) {
    return send_private_msg(p, {}, receiver, message);
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_client_send_private_msg_to(void *p, RustBuffer urls, void *receiver, RustBuffer message) {
    return send_private_msg(p, read_strs(urls), receiver, message);
}
uint64_t uniffi_nostr_sdk_ffi_fn_func_make_private_msg(void *signer, void *receiver, RustBuffer message) {
    std::string text = rb_take(message);
    return spawn([signer, receiver, text](Future &f) {
        Arg<Signer> s(signer);
        f.ptr = new_val(private_msg(*s, take_val(receiver).get<std::string>(), text));
    });
}
uint64_t uniffi_nostr_sdk_ffi_fn_func_gift_wrap(void *signer, void *receiver, void *rumor) {
    return spawn([signer, receiver, rumor](Future &f) {
        Arg<Signer> s(signer);
        std::string pk = take_val(receiver);
        f.ptr = new_val(gift_wrap(*s, pk, take_val(rumor)));
    });
}
uint64_t uniffi_nostr_sdk_ffi_fn_constructor_unwrappedgift_from_gift_wrap(void *signer, void *wrap) {
    return spawn([signer, wrap](Future &f) {
        Arg<Signer> s(signer);
        f.ptr = new_val(unwrap(*s, take_val(wrap)));
    });
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_unwrappedgift_none(void *p) {
    return spawn([p](Future &) { release(p); });
}
void *uniffi_nostr_sdk_ffi_fn_method_unwrappedgift_sender(void *p, RustCallStatus *) { return new_val(take_val(p)["sender"]); }
void *uniffi_nostr_sdk_ffi_fn_method_unwrappedgift_rumor(void *p, RustCallStatus *) { return new_val(take_val(p)["rumor"]); }
}
