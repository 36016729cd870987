// Stand-in for the native core library: its relay connections and relay pool (client.cpp), the
// Relay object and sync (relay.cpp), its WebSocket client (ws.cpp) and the Kotlin handlers and
// transports it calls (callbacks.cpp).
// Shared declarations for the parts that talk to relays: the client, private messages, NIP-46.
#pragma once
#include <map>
#include <memory>
#include <deque>
#include <set>

#include "event.h"
#include "ffi.h"

// ---- WebSocket ------------------------------------------------------------------------------
struct WsMsg {
    enum Type { Text, Binary, Ping, Pong, Close } type = Text;
    std::string data;
};
// A WebSocket connection: the stand-in's own (ws.cpp) or one through a Kotlin transport.
struct WsConn {
    virtual ~WsConn() {}
    virtual void send(const WsMsg &m) = 0;  // throws NostrError once the connection is closed
    virtual bool recv(WsMsg &m) = 0;        // blocks for the next message; false once closed
    virtual void close() = 0;               // ends the connection from any thread; recv returns false
    virtual bool supports_ping() { return true; }
};
// Opens a ws:// URL (HTTP/1.1 Upgrade) within timeout_ms, or throws NostrError.
std::shared_ptr<WsConn> ws_connect(const std::string &url, int timeout_ms);

// ---- relay connections ----------------------------------------------------------------------
// What a relay connection asks of its owner; the defaults connect directly and admit everything.
struct RelayHooks {
    virtual ~RelayHooks() {}
    virtual std::shared_ptr<WsConn> open(const std::string &url, int timeout_ms) { return ws_connect(url, timeout_ms); }
    virtual bool admit_connection(const std::string &) { return true; }
    virtual bool admit_event(const std::string &, const std::string &, const json &) { return true; }
    virtual void on_message(const std::string &, const json &) {}  // each admitted relay message
    virtual void *database() { return nullptr; }                     // the owner's NostrDatabase (retained) or null
};

// One relay, by URL (the Relay object of the binding). The NIP-01 client protocol: REQ, EVENT,
// CLOSE out; EVENT, OK, EOSE, CLOSED, NOTICE in, read on a thread of its own. Events from the
// relay are verified and, when the hooks refuse them, dropped.
struct RelayConn : Obj {
    const std::string url;
    explicit RelayConn(std::string url, std::shared_ptr<RelayHooks> hooks = nullptr);
    ~RelayConn();
    void connect(int timeout_ms);  // connects unless connected; NostrError if it can't
    bool connected();
    void disconnect();                  // closes the connection; subscriptions are kept
    void send(const json &msg);         // a client message; REQ/CLOSE also update subscriptions
    std::pair<bool, std::string> send_event(const json &event, int timeout_ms);  // EVENT, then its OK
    void subscribe(const std::string &id, const json &filter);  // REQ id filter
    void unsubscribe(const std::string &id);                     // CLOSE id
    std::map<std::string, json> subscriptions();                 // id -> filter
    bool wait_eose(const std::string &id, int timeout_ms);       // EOSE (or CLOSED) came for id
    std::vector<json> fetch(const json &filter, int timeout_ms);  // a REQ's events until its EOSE
    int add_listener(std::function<void(const json &msg)> f);    // each admitted message, on the reader
    void remove_listener(int id);

    std::shared_ptr<RelayHooks> hooks();  // its owner's
    struct State;                         // client.cpp; shared with the reader thread
    std::shared_ptr<State> s;
};

// ---- the client -----------------------------------------------------------------------------
// A Kotlin object held by its u64 handle, freed through its vtable when the last holder drops it.
struct KotlinHandle {
    uint64_t h;
    void (*free)(uint64_t);
    KotlinHandle(uint64_t h, void (*free)(uint64_t)) : h(h), free(free) {}
    ~KotlinHandle() { free(h); }
};
// A notification for HandleNotification: an event of a subscription or any relay message.
struct Notification {
    enum Type { Event, Message } type;
    std::string url, sub_id;
    json data;
};
// The state of a client that its relay connections share: they open, admit and notify through it.
struct ClientCore : RelayHooks {
    std::mutex m;
    std::condition_variable cv;
    Signer *signer = nullptr;  // retained, or null
    void *db = nullptr;        // the NostrDatabase object (database.cpp), retained, or null
    std::shared_ptr<KotlinHandle> policy, transport;  // AdmitPolicy, CustomWebSocketTransport
    std::map<std::string, RelayConn *> relays;          // retained
    std::deque<Notification> queue;
    bool shut = false;
    ~ClientCore();
    std::shared_ptr<WsConn> open(const std::string &url, int timeout_ms) override;
    bool admit_connection(const std::string &url) override;
    bool admit_event(const std::string &url, const std::string &sub_id, const json &event) override;
    void on_message(const std::string &url, const json &msg) override;
    void *database() override;
};
// The Client object of the binding.
struct Client : Obj {
    std::shared_ptr<ClientCore> core = std::make_shared<ClientCore>();
    ~Client();
};
// The relays that a send reached, and why the others failed.
struct Output {
    std::vector<std::string> success;
    std::map<std::string, std::string> failed;
};
std::string random_id();                                    // a fresh subscription id
json client_sign(Client *c, const json &unsigned_event);    // signs with the client's signer or NostrError
Output client_send_event(Client *c, const json &event, const std::vector<std::string> &urls);  // to these relays (all if empty)
RelayConn *client_relay(Client *c, const std::string &url);  // one of its relays (retained) or NostrError
RustBuffer send_event_output(const json &event, const Output &o);  // SendEventOutput {id, success, failed}
std::vector<std::string> read_strs(RustBuffer b);  // a list of strings (consumed), e.g. relay URLs

// ---- Kotlin callbacks (callbacks.cpp) ------------------------------------------------------
extern "C" {
struct ForeignFuture {
    uint64_t handle;
    void (*free)(uint64_t);
};
struct FutureVoid {
    RustCallStatus status;
};
struct FutureRb {
    RustBuffer ret;
    RustCallStatus status;
};
typedef void (*CompleteVoid)(uint64_t data, FutureVoid result);
typedef void (*CompleteRb)(uint64_t data, FutureRb result);
}
// The completion of one Kotlin async call: pass complete_void or complete_rb with data_of(w) and
// &w->ff to the vtable method, then wait_call(w). The callback data is a heap copy of the shared
// pointer, so the waiter outlives whichever side finishes last.
struct Waiter {
    std::mutex m;
    std::condition_variable cv;
    bool done = false;
    RustBuffer rb{0, 0, nullptr};
    RustCallStatus st{0, {0, 0, nullptr}};
    ForeignFuture ff{0, nullptr};
};
using WaiterP = std::shared_ptr<Waiter>;
uint64_t data_of(const WaiterP &w);
void complete_void(uint64_t data, FutureVoid r);
void complete_rb(uint64_t data, FutureRb r);
std::string wait_call(const WaiterP &w);  // frees the Kotlin job; its buffer, or NostrError
// The Kotlin objects, each held by its u64 handle: their methods, and free_* through their vtables.
std::shared_ptr<WsConn> transport_connect(uint64_t transport, const std::string &url, int timeout_ms);
bool policy_admit_connection(uint64_t policy, const std::string &url);
bool policy_admit_event(uint64_t policy, const std::string &url, const std::string &sub_id, const json &event);
void handler_handle(uint64_t handler, const std::string &url, const std::string &sub_id, const json &event);
void handler_handle_msg(uint64_t handler, const std::string &url, const json &msg);
void free_transport(uint64_t h);
void free_policy(uint64_t h);
void free_handler(uint64_t h);
