// Stand-in for the native core library: the Kotlin callback interfaces that its client calls
// (HandleNotification, AdmitPolicy, CustomWebSocketTransport and its WebSocketAdapter) through
// the vtables the binding registers, and the WebSocketAdapterWrapper object.
#include "client.h"

extern "C" {
struct VTableHandleNotification {
    void (*handle_msg)(uint64_t, RustBuffer url, void *msg, CompleteVoid, uint64_t, ForeignFuture *);
    void (*handle)(uint64_t, RustBuffer url, RustBuffer sub_id, void *event, CompleteVoid, uint64_t, ForeignFuture *);
    void (*free)(uint64_t);
};
struct VTableAdmitPolicy {
    void (*admit_connection)(uint64_t, RustBuffer url, CompleteRb, uint64_t, ForeignFuture *);
    void (*admit_event)(uint64_t, RustBuffer url, RustBuffer sub_id, void *event, CompleteRb, uint64_t, ForeignFuture *);
    void (*free)(uint64_t);
};
struct VTableTransport {
    void (*support_ping)(uint64_t, int8_t *out, RustCallStatus *);
    void (*connect)(uint64_t, RustBuffer url, RustBuffer mode, RustBuffer timeout, CompleteRb, uint64_t, ForeignFuture *);
    void (*free)(uint64_t);
};
struct VTableWebSocketAdapter {
    void (*send)(uint64_t, RustBuffer msg, CompleteVoid, uint64_t, ForeignFuture *);
    void (*recv)(uint64_t, CompleteRb, uint64_t, ForeignFuture *);
    void (*close_connection)(uint64_t, CompleteVoid, uint64_t, ForeignFuture *);
    void (*free)(uint64_t);
};
}

static VTableHandleNotification handler_vt;
static VTableAdmitPolicy policy_vt;
static VTableTransport transport_vt;
static VTableWebSocketAdapter adapter_vt;

// The message of a failed call status (freeing its buffer), or "" for success.
static std::string status_error(RustCallStatus &st) {
    if (st.code == 0) return "";
    std::string b = rb_take(st.error_buf);
    if (st.code == 1) {
        try {
            Reader r(b);
            r.i32();
            return r.str();
        } catch (const std::exception &) {
            return "error";
        }
    }
    return b.empty() ? "unexpected error" : b;
}

uint64_t data_of(const WaiterP &w) { return (uint64_t)(uintptr_t) new WaiterP(w); }
static void finish(uint64_t data, RustBuffer rb, RustCallStatus st) {
    WaiterP *p = (WaiterP *)(uintptr_t)data;
    WaiterP w = *p;
    delete p;
    std::lock_guard<std::mutex> l(w->m);
    w->rb = rb;
    w->st = st;
    w->done = true;
    w->cv.notify_all();
}
void complete_void(uint64_t data, FutureVoid r) { finish(data, {0, 0, nullptr}, r.status); }
void complete_rb(uint64_t data, FutureRb r) { finish(data, r.ret, r.status); }
std::string wait_call(const WaiterP &w) {
    std::unique_lock<std::mutex> l(w->m);
    w->cv.wait(l, [&] { return w->done; });
    if (w->ff.free) w->ff.free(w->ff.handle);
    std::string err = status_error(w->st);
    std::string out = rb_take(w->rb);
    if (!err.empty()) throw NostrError(err);
    return out;
}
static void need(const void *fn, const char *what) {
    if (!fn) throw NostrError(std::string("callback interface not registered: ") + what);
}

extern "C" {
void uniffi_nostr_sdk_ffi_fn_init_callback_vtable_handlenotification(const VTableHandleNotification *vt) { handler_vt = *vt; }
void uniffi_nostr_sdk_ffi_fn_init_callback_vtable_admitpolicy(const VTableAdmitPolicy *vt) { policy_vt = *vt; }
void uniffi_nostr_sdk_ffi_fn_init_callback_vtable_customwebsockettransport(const VTableTransport *vt) { transport_vt = *vt; }
void uniffi_nostr_sdk_ffi_fn_init_callback_vtable_websocketadapter(const VTableWebSocketAdapter *vt) { adapter_vt = *vt; }
}

void free_handler(uint64_t h) { handler_vt.free(h); }
void free_policy(uint64_t h) { policy_vt.free(h); }
void free_transport(uint64_t h) { transport_vt.free(h); }

// ---- HandleNotification: errors of the handler are dropped ----------------------------------
void handler_handle(uint64_t h, const std::string &url, const std::string &sub_id, const json &event) {
    need((void *)handler_vt.handle, "HandleNotification");
    auto w = std::make_shared<Waiter>();
    handler_vt.handle(h, rb_from(url), rb_from(sub_id), new_val(event), complete_void, data_of(w), &w->ff);
    try {
        wait_call(w);
    } catch (const NostrError &) {
    }
}
void handler_handle_msg(uint64_t h, const std::string &url, const json &msg) {
    need((void *)handler_vt.handle_msg, "HandleNotification");
    auto w = std::make_shared<Waiter>();
    handler_vt.handle_msg(h, rb_from(url), new_val(msg), complete_void, data_of(w), &w->ff);
    try {
        wait_call(w);
    } catch (const NostrError &) {
    }
}

// ---- AdmitPolicy: AdmitStatus is an enum, 1 = success; an error refuses --------------------
static bool admitted(const WaiterP &w) {
    try {
        return Reader(wait_call(w)).i32() == 1;
    } catch (const std::exception &) {
        return false;
    }
}
bool policy_admit_connection(uint64_t h, const std::string &url) {
    need((void *)policy_vt.admit_connection, "AdmitPolicy");
    auto w = std::make_shared<Waiter>();
    policy_vt.admit_connection(h, rb_from(url), complete_rb, data_of(w), &w->ff);
    return admitted(w);
}
bool policy_admit_event(uint64_t h, const std::string &url, const std::string &sub_id, const json &event) {
    need((void *)policy_vt.admit_event, "AdmitPolicy");
    auto w = std::make_shared<Waiter>();
    policy_vt.admit_event(h, rb_from(url), rb_from(sub_id), new_val(event), complete_rb, data_of(w), &w->ff);
    return admitted(w);
}

// ---- CustomWebSocketTransport and WebSocketAdapter -----------------------------------------
// WebSocketAdapterWrapper: a Kotlin WebSocketAdapter held by its handle.
struct AdapterWrapper : Obj {
    uint64_t h;
    explicit AdapterWrapper(uint64_t h) : h(h) {}
    ~AdapterWrapper() { adapter_vt.free(h); }
};

// A connection through a Kotlin adapter. WebSocketMessage: 1 Text(String), 2 Ping(bytes), 3 Pong(bytes).
struct AdapterConn : WsConn {
    Arg<AdapterWrapper> a;
    bool ping;
    std::atomic<bool> closed{false};
    AdapterConn(void *wrapper, bool ping) : a(wrapper), ping(ping) {}
    void send(const WsMsg &m) override {
        if (closed) throw NostrError("websocket: connection closed");
        if (m.type != WsMsg::Text && m.type != WsMsg::Ping && m.type != WsMsg::Pong) return;
        Writer wr;
        wr.i32(m.type == WsMsg::Text ? 1 : m.type == WsMsg::Ping ? 2 : 3);
        wr.str(m.data);
        auto w = std::make_shared<Waiter>();
        adapter_vt.send(a->h, wr.buf(), complete_void, data_of(w), &w->ff);
        wait_call(w);
    }
    bool recv(WsMsg &m) override {
        if (closed) return false;
        auto w = std::make_shared<Waiter>();
        adapter_vt.recv(a->h, complete_rb, data_of(w), &w->ff);
        std::string b;
        try {
            b = wait_call(w);
        } catch (const NostrError &) {
            return false;
        }
        Reader r(b);
        if (closed || !r.opt()) return false;
        int v = r.i32();
        m = {v == 1 ? WsMsg::Text : v == 2 ? WsMsg::Ping : WsMsg::Pong, r.str()};
        return true;
    }
    void close() override {
        if (closed.exchange(true)) return;
        auto w = std::make_shared<Waiter>();
        adapter_vt.close_connection(a->h, complete_void, data_of(w), &w->ff);
        try {
            wait_call(w);
        } catch (const NostrError &) {
        }
    }
    bool supports_ping() override { return ping; }
};

std::shared_ptr<WsConn> transport_connect(uint64_t h, const std::string &url, int timeout_ms) {
    need((void *)transport_vt.connect, "CustomWebSocketTransport");
    need((void *)adapter_vt.recv, "WebSocketAdapter");
    int8_t ping = 0;
    RustCallStatus st{0, {0, 0, nullptr}};
    transport_vt.support_ping(h, &ping, &st);
    if (!status_error(st).empty()) ping = 0;
    Writer mode, timeout;
    mode.i32(1);  // ConnectionMode.DIRECT
    timeout.u(timeout_ms / 1000, 8);
    timeout.u((timeout_ms % 1000) * 1000000u, 4);
    auto w = std::make_shared<Waiter>();
    transport_vt.connect(h, rb_from(url), mode.buf(), timeout.buf(), complete_rb, data_of(w), &w->ff);
    Reader r(wait_call(w));
    if (!r.opt()) throw NostrError("the transport gave no connection to " + url);
    return std::make_shared<AdapterConn>(r.ptr(), ping != 0);
}

extern "C" {
OBJ_CLONE_FREE(websocketadapterwrapper)
void *uniffi_nostr_sdk_ffi_fn_constructor_websocketadapterwrapper_new(void *adapter, RustCallStatus *) {
    return new AdapterWrapper((uint64_t)(uintptr_t)adapter);
}
}
