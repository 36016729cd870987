// Stand-in for the native core library: relay connections (the NIP-01 client protocol over
// WebSocket) and the relay pool of the Client, ClientBuilder and ClientMessage objects.
#include "client.h"

#include <openssl/rand.h>

#include <algorithm>
#include <chrono>
#include <thread>

#include "event_objects.h"
#include "values.h"

using namespace std::chrono;

static const int CONNECT_TIMEOUT_MS = 10000, OK_TIMEOUT_MS = 10000;

// ---- relay connection ---------------------------------------------------------------------------
struct RelayConn::State {
    std::string url;
    std::shared_ptr<RelayHooks> hooks;
    std::mutex m, connect_m;
    std::condition_variable cv;
    std::shared_ptr<WsConn> conn;  // null while not connected
    std::string error;             // why the last connect failed
    std::map<std::string, json> subs;
    std::map<std::string, std::pair<bool, std::string>> oks;  // event id -> accepted, message
    std::set<std::string> eose;                                // subscriptions that had EOSE or CLOSED
    std::map<int, std::function<void(const json &)>> listeners;
    int next_listener = 1;
};

// Handles one relay message on the reader thread.
static void dispatch(const std::shared_ptr<RelayConn::State> &s, const json &msg) {
    const std::string type = msg[0];
    if (type == "EVENT") {
        if (msg.size() < 3 || !msg[1].is_string() || !msg[2].is_object()) return;
        bool ok = false;
        try {
            ok = event_verify(msg[2]);
        } catch (const std::exception &) {
        }
        if (!ok || !s->hooks->admit_event(s->url, msg[1], msg[2])) return;
    } else {
        std::lock_guard<std::mutex> l(s->m);
        if (type == "OK" && msg.size() >= 3 && msg[1].is_string() && msg[2].is_boolean())
            s->oks[msg[1]] = {msg[2], msg.size() > 3 && msg[3].is_string() ? msg[3].get<std::string>() : ""};
        else if ((type == "EOSE" || type == "CLOSED") && msg.size() >= 2 && msg[1].is_string()) {
            s->eose.insert(msg[1].get<std::string>());
            if (type == "CLOSED") s->subs.erase(msg[1].get<std::string>());
        }
        s->cv.notify_all();
    }
    std::vector<std::function<void(const json &)>> ls;
    {
        std::lock_guard<std::mutex> l(s->m);
        for (auto &[k, f] : s->listeners) ls.push_back(f);
    }
    for (auto &f : ls) f(msg);
    s->hooks->on_message(s->url, msg);
}

static void reader(std::shared_ptr<RelayConn::State> s, std::shared_ptr<WsConn> c) {
    WsMsg m;
    try {
        while (c->recv(m)) {
            if (m.type == WsMsg::Close) break;
            if (m.type == WsMsg::Ping) {
                c->send({WsMsg::Pong, m.data});
                continue;
            }
            if (m.type != WsMsg::Text) continue;
            json msg = json::parse(m.data, nullptr, false);
            if (msg.is_array() && !msg.empty() && msg[0].is_string()) dispatch(s, msg);
        }
    } catch (const std::exception &) {
    }
    std::lock_guard<std::mutex> l(s->m);
    if (s->conn == c) s->conn = nullptr;
    s->cv.notify_all();
}

// Pings the relay now and then while the connection lasts.
static void pinger(std::shared_ptr<RelayConn::State> s, std::shared_ptr<WsConn> c) {
    std::unique_lock<std::mutex> l(s->m);
    while (s->conn == c) {
        l.unlock();
        try {
            c->send({WsMsg::Ping, ""});
        } catch (const std::exception &) {
        }
        l.lock();
        s->cv.wait_for(l, seconds(30), [&] { return s->conn != c; });
    }
}

RelayConn::RelayConn(std::string u, std::shared_ptr<RelayHooks> hooks) : url(u), s(std::make_shared<State>()) {
    s->url = url;
    s->hooks = hooks ? hooks : std::make_shared<RelayHooks>();
}
RelayConn::~RelayConn() { disconnect(); }

void RelayConn::connect(int timeout_ms) {
    std::lock_guard<std::mutex> cl(s->connect_m);
    if (connected()) return;
    std::shared_ptr<WsConn> c;
    try {
        if (!s->hooks->admit_connection(url)) throw NostrError("connection to " + url + " refused by the admit policy");
        c = s->hooks->open(url, timeout_ms);
    } catch (const std::exception &e) {
        std::lock_guard<std::mutex> l(s->m);
        s->error = e.what();
        throw;
    }
    {
        std::lock_guard<std::mutex> l(s->m);
        s->conn = c;
        s->error.clear();
    }
    std::thread(reader, s, c).detach();
    if (c->supports_ping()) std::thread(pinger, s, c).detach();
}
bool RelayConn::connected() {
    std::lock_guard<std::mutex> l(s->m);
    return s->conn != nullptr;
}
void RelayConn::disconnect() {
    std::shared_ptr<WsConn> c;
    {
        std::lock_guard<std::mutex> l(s->m);
        c.swap(s->conn);
        s->cv.notify_all();
    }
    if (c) c->close();
}
void RelayConn::send(const json &msg) {
    std::shared_ptr<WsConn> c;
    {
        std::lock_guard<std::mutex> l(s->m);
        c = s->conn;
        if (!c) throw NostrError("relay " + url + " is not connected" + (s->error.empty() ? "" : " (" + s->error + ")"));
        if (msg[0] == "REQ") {
            s->subs[msg[1]] = msg.size() > 2 ? msg[2] : json::object();
            s->eose.erase(msg[1].get<std::string>());
        } else if (msg[0] == "CLOSE") {
            s->subs.erase(msg[1].get<std::string>());
        }
    }
    c->send({WsMsg::Text, msg.dump()});
}
std::pair<bool, std::string> RelayConn::send_event(const json &event, int timeout_ms) {
    std::string id = event["id"];
    {
        std::lock_guard<std::mutex> l(s->m);
        s->oks.erase(id);
    }
    send(json::array({"EVENT", event}));
    std::unique_lock<std::mutex> l(s->m);
    s->cv.wait_for(l, milliseconds(timeout_ms), [&] { return s->oks.count(id) || !s->conn; });
    auto it = s->oks.find(id);
    if (it == s->oks.end()) throw NostrError(s->conn ? "relay " + url + " sent no OK in time" : "relay " + url + " disconnected");
    auto r = it->second;
    s->oks.erase(it);
    return r;
}
void RelayConn::subscribe(const std::string &id, const json &filter) { send(json::array({"REQ", id, filter})); }
void RelayConn::unsubscribe(const std::string &id) {
    if (connected()) send(json::array({"CLOSE", id}));
    std::lock_guard<std::mutex> l(s->m);
    s->subs.erase(id);
}
std::map<std::string, json> RelayConn::subscriptions() {
    std::lock_guard<std::mutex> l(s->m);
    return s->subs;
}
bool RelayConn::wait_eose(const std::string &id, int timeout_ms) {
    std::unique_lock<std::mutex> l(s->m);
    s->cv.wait_for(l, milliseconds(timeout_ms), [&] { return s->eose.count(id) || !s->conn; });
    return s->eose.count(id) > 0;
}
std::vector<json> RelayConn::fetch(const json &filter, int timeout_ms) {
    std::string id = random_id();
    auto got = std::make_shared<std::pair<std::mutex, std::vector<json>>>();
    int lid = add_listener([got, id](const json &msg) {
        if (msg[0] == "EVENT" && msg[1] == id) {
            std::lock_guard<std::mutex> l(got->first);
            got->second.push_back(msg[2]);
        }
    });
    try {
        subscribe(id, filter);
        bool done = wait_eose(id, timeout_ms);
        unsubscribe(id);
        if (!done) throw NostrError("relay " + url + " sent no EOSE in time");
    } catch (...) {
        remove_listener(lid);
        throw;
    }
    remove_listener(lid);
    std::lock_guard<std::mutex> l(got->first);
    return got->second;
}
std::shared_ptr<RelayHooks> RelayConn::hooks() { return s->hooks; }
int RelayConn::add_listener(std::function<void(const json &)> f) {
    std::lock_guard<std::mutex> l(s->m);
    s->listeners[s->next_listener] = std::move(f);
    return s->next_listener++;
}
void RelayConn::remove_listener(int id) {
    std::lock_guard<std::mutex> l(s->m);
    s->listeners.erase(id);
}

std::string random_id() {
    unsigned char b[16];
    RAND_bytes(b, sizeof b);
    return to_hex(std::string((const char *)b, sizeof b));
}

// ---- client ---------------------------------------------------------------------------------
ClientCore::~ClientCore() {
    release(signer);
    release(db);
}
void *ClientCore::database() {
    std::lock_guard<std::mutex> l(m);
    return retain(db);
}
std::shared_ptr<WsConn> ClientCore::open(const std::string &url, int timeout_ms) {
    return transport ? transport_connect(transport->h, url, timeout_ms) : ws_connect(url, timeout_ms);
}
bool ClientCore::admit_connection(const std::string &url) {
    return !policy || policy_admit_connection(policy->h, url);
}
bool ClientCore::admit_event(const std::string &url, const std::string &sub_id, const json &event) {
    return !policy || policy_admit_event(policy->h, url, sub_id, event);
}
void ClientCore::on_message(const std::string &url, const json &msg) {
    std::lock_guard<std::mutex> l(m);
    if (shut) return;
    if (msg[0] == "EVENT") queue.push_back({Notification::Event, url, msg[1], msg[2]});
    queue.push_back({Notification::Message, url, "", msg});
    cv.notify_all();
}

// Ends the connections; the client can't be used afterwards.
static void shutdown(ClientCore &core) {
    std::map<std::string, RelayConn *> relays;
    {
        std::lock_guard<std::mutex> l(core.m);
        core.shut = true;
        relays.swap(core.relays);
        core.cv.notify_all();
    }
    for (auto &[u, r] : relays) {
        r->disconnect();
        release(r);
    }
}
Client::~Client() { shutdown(*core); }

// The client's relays (retained), all or those of the URLs; NostrError once it is shut down.
static std::vector<RelayConn *> relays_of(Client *c) {
    std::lock_guard<std::mutex> l(c->core->m);
    if (c->core->shut) throw NostrError("client has been shut down");
    std::vector<RelayConn *> out;
    for (auto &[u, r] : c->core->relays) out.push_back((RelayConn *)retain(r));
    return out;
}

json client_sign(Client *c, const json &unsigned_event) {
    Signer *s;
    {
        std::lock_guard<std::mutex> l(c->core->m);
        s = (Signer *)retain(c->core->signer);
    }
    if (!s) throw NostrError("client has no signer");
    Arg<Signer> a(s);
    return s->sign_event(unsigned_event);
}

Output client_send_event(Client *c, const json &event, const std::vector<std::string> &urls) {
    std::vector<RelayConn *> all = relays_of(c);
    std::vector<std::string> targets = urls;
    if (urls.empty())
        for (auto *r : all) targets.push_back(r->url);
    std::vector<std::string> reason(targets.size());
    std::vector<std::thread> ts;
    for (size_t i = 0; i < targets.size(); i++) {
        auto it = std::find_if(all.begin(), all.end(), [&](RelayConn *r) { return r->url == targets[i]; });
        if (it == all.end()) {
            reason[i] = "relay " + targets[i] + " is not one of the client's relays";
            continue;
        }
        ts.emplace_back([&, i, r = *it] {
            try {
                auto ok = r->send_event(event, OK_TIMEOUT_MS);
                if (!ok.first) reason[i] = ok.second.empty() ? "rejected" : ok.second;
            } catch (const std::exception &e) {
                reason[i] = e.what();
            }
        });
    }
    for (auto &t : ts) t.join();
    for (auto *r : all) release(r);
    Output out;
    for (size_t i = 0; i < targets.size(); i++) {
        if (reason[i].empty())
            out.success.push_back(targets[i]);
        else
            out.failed[targets[i]] = reason[i];
    }
    return out;
}

RelayConn *client_relay(Client *c, const std::string &url) {
    std::lock_guard<std::mutex> l(c->core->m);
    auto it = c->core->relays.find(url);
    if (it == c->core->relays.end()) throw NostrError("relay " + url + " not found");
    return (RelayConn *)retain(it->second);
}

std::vector<std::string> read_strs(RustBuffer b) {
    Reader r(rb_take(b));
    std::vector<std::string> out;
    for (int n = r.i32(); n > 0; n--) out.push_back(r.str());
    return out;
}
static void write_output(Writer &w, const Output &o) {
    w.i32(o.success.size());
    for (auto &u : o.success) w.str(u);
    w.i32(o.failed.size());
    for (auto &[u, why] : o.failed) {
        w.str(u);
        w.str(why);
    }
}
// SendEventOutput {id, success, failed}
RustBuffer send_event_output(const json &event, const Output &o) {
    Writer w;
    w.ptr(new_val(event["id"]));
    write_output(w, o);
    return w.buf();
}
static json sign_and_send(Client *c, const json &unsigned_event, const std::vector<std::string> &urls, Output &o) {
    json e = client_sign(c, unsigned_event);
    o = client_send_event(c, e, urls);
    return e;
}

// ---- ClientBuilder ----------------------------------------------------------------------------
struct Builder : Obj {
    Signer *signer = nullptr;
    void *database = nullptr;
    std::shared_ptr<KotlinHandle> policy, transport;
    ~Builder() {
        release(signer);
        release(database);
    }
};
// A copy of the consumed builder, for a builder method to change.
static Builder *copy_builder(void *p) {
    Arg<Builder> b(p);
    Builder *n = new Builder();
    n->signer = (Signer *)retain(b->signer);
    n->database = retain(b->database);
    n->policy = b->policy;
    n->transport = b->transport;
    return n;
}

extern "C" {
OBJ_CLONE_FREE(client)
OBJ_CLONE_FREE(clientbuilder)
OBJ_CLONE_FREE(clientmessage)

void *uniffi_nostr_sdk_ffi_fn_constructor_clientbuilder_new(RustCallStatus *) { return new Builder(); }
void *uniffi_nostr_sdk_ffi_fn_method_clientbuilder_signer(void *p, void *signer, RustCallStatus *) {
    Builder *b = copy_builder(p);
    release(b->signer);
    b->signer = (Signer *)signer;
    return b;
}
void *uniffi_nostr_sdk_ffi_fn_method_clientbuilder_admit_policy(void *p, void *policy, RustCallStatus *) {
    Builder *b = copy_builder(p);
    b->policy = std::make_shared<KotlinHandle>((uint64_t)(uintptr_t)policy, free_policy);
    return b;
}
void *uniffi_nostr_sdk_ffi_fn_method_clientbuilder_websocket_transport(void *p, void *transport, RustCallStatus *) {
    Builder *b = copy_builder(p);
    b->transport = std::make_shared<KotlinHandle>((uint64_t)(uintptr_t)transport, free_transport);
    return b;
}
void *uniffi_nostr_sdk_ffi_fn_method_clientbuilder_database(void *p, void *database, RustCallStatus *) {
    Builder *b = copy_builder(p);
    release(b->database);
    b->database = database;
    return b;
}
void *uniffi_nostr_sdk_ffi_fn_method_clientbuilder_build(void *p, RustCallStatus *) {
    Arg<Builder> b(p);
    Client *c = new Client();
    c->core->signer = (Signer *)retain(b->signer);
    c->core->db = retain(b->database);
    c->core->policy = b->policy;
    c->core->transport = b->transport;
    return c;
}
void *uniffi_nostr_sdk_ffi_fn_constructor_client_new(RustBuffer signer, RustCallStatus *st) {
    return guarded<void *>(st, [&] {
        Reader r(rb_take(signer));
        Client *c = new Client();
        if (r.opt()) c->core->signer = (Signer *)r.ptr();
        return (void *)c;
    });
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_client_add_relay(void *p, RustBuffer url) {
    std::string u = rb_take(url);
    return spawn([p, u](Future &f) {
        Arg<Client> c(p);
        if (u.rfind("ws://", 0) != 0 && u.rfind("wss://", 0) != 0) throw NostrError("invalid relay URL: " + u);
        std::lock_guard<std::mutex> l(c->core->m);
        if (c->core->shut) throw NostrError("client has been shut down");
        if (c->core->relays.count(u)) return;
        c->core->relays[u] = new RelayConn(u, c->core);
        f.i8 = 1;
    });
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_client_connect(void *p) {
    return spawn([p](Future &) {
        Arg<Client> c(p);
        std::vector<RelayConn *> all = relays_of(&*c);
        std::vector<std::thread> ts;
        for (auto *r : all)
            ts.emplace_back([r] {
                try {
                    r->connect(CONNECT_TIMEOUT_MS);
                } catch (const std::exception &) {
                }
            });
        for (auto &t : ts) t.join();
        for (auto *r : all) release(r);
    });
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_client_shutdown(void *p) {
    return spawn([p](Future &) {
        Arg<Client> c(p);
        shutdown(*c->core);
    });
}
// Hands each notification to the Kotlin handler, one call after the other, until shutdown.
uint64_t uniffi_nostr_sdk_ffi_fn_method_client_handle_notifications(void *p, void *handler) {
    return spawn([p, handler](Future &) {
        Arg<Client> c(p);
        KotlinHandle h((uint64_t)(uintptr_t)handler, free_handler);
        std::shared_ptr<ClientCore> core = c->core;
        for (;;) {
            Notification n;
            {
                std::unique_lock<std::mutex> l(core->m);
                core->cv.wait(l, [&] { return core->shut || !core->queue.empty(); });
                if (core->shut) return;
                n = std::move(core->queue.front());
                core->queue.pop_front();
            }
            if (n.type == Notification::Event)
                handler_handle(h.h, n.url, n.sub_id, n.data);
            else
                handler_handle_msg(h.h, n.url, n.data);
        }
    });
}
// SubscribeOutput {id, success, failed}: REQ with a new id to every relay.
uint64_t uniffi_nostr_sdk_ffi_fn_method_client_subscribe(void *p, void *filter) {
    return spawn([p, filter](Future &f) {
        Arg<Client> c(p);
        json flt = take_val(filter);
        std::string id = random_id();
        Output o;
        for (auto *r : relays_of(&*c)) {
            try {
                r->subscribe(id, flt);
                o.success.push_back(r->url);
            } catch (const std::exception &e) {
                o.failed[r->url] = e.what();
            }
            release(r);
        }
        Writer w;
        w.str(id);
        write_output(w, o);
        f.rb = w.buf();
    });
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_client_signer(void *p) {
    return spawn([p](Future &f) {
        Arg<Client> c(p);
        std::lock_guard<std::mutex> l(c->core->m);
        if (!c->core->signer) throw NostrError("client has no signer");
        f.ptr = retain(c->core->signer);
    });
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_client_sign_event_builder(void *p, void *builder) {
    return spawn([p, builder](Future &f) {
        Arg<Client> c(p);
        json b = take_val(builder);
        f.ptr = new_val(client_sign(&*c, builder_unsigned(b)));
    });
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_client_send_event_builder_to(void *p, RustBuffer urls, void *builder) {
    std::vector<std::string> us = read_strs(urls);
    return spawn([p, us, builder](Future &f) {
        Arg<Client> c(p);
        json b = take_val(builder);
        Output o;
        json e = sign_and_send(&*c, builder_unsigned(b), us, o);
        f.rb = send_event_output(e, o);
    });
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_client_send_event_to(void *p, RustBuffer urls, void *event) {
    std::vector<std::string> us = read_strs(urls);
    return spawn([p, us, event](Future &f) {
        Arg<Client> c(p);
        json e = take_val(event);
        f.rb = send_event_output(e, client_send_event(&*c, e, us));
    });
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_client_set_metadata(void *p, void *metadata) {
    return spawn([p, metadata](Future &f) {
        Arg<Client> c(p);
        json md = take_val(metadata);
        Output o;
        json e = sign_and_send(&*c, {{"pubkey", ""}, {"created_at", now_secs()}, {"kind", 0}, {"tags", json::array()}, {"content", md.dump()}}, {}, o);
        f.rb = send_event_output(e, o);
    });
}
// Output {success, failed}
uint64_t uniffi_nostr_sdk_ffi_fn_method_client_send_msg_to(void *p, RustBuffer urls, void *msg) {
    std::vector<std::string> us = read_strs(urls);
    return spawn([p, us, msg](Future &f) {
        Arg<Client> c(p);
        json m = take_val(msg);
        std::vector<RelayConn *> all = relays_of(&*c);
        Output o;
        for (auto &u : us) {
            auto it = std::find_if(all.begin(), all.end(), [&](RelayConn *r) { return r->url == u; });
            try {
                if (it == all.end()) throw NostrError("relay " + u + " is not one of the client's relays");
                (*it)->send(m);
                o.success.push_back(u);
            } catch (const std::exception &e) {
                o.failed[u] = e.what();
            }
        }
        for (auto *r : all) release(r);
        Writer w;
        write_output(w, o);
        f.rb = w.buf();
    });
}

void *uniffi_nostr_sdk_ffi_fn_constructor_clientmessage_req(RustBuffer id, void *filter, RustCallStatus *) {
    std::string sid = rb_take(id);
    return new_val(json::array({"REQ", sid, take_val(filter)}));
}
}

// ---- RelayMessage: the relay message's JSON array ---------------------------------------------
// RelayMessageEnum: 1 EventMsg(sub, event) 2 Ok(id, status, message) 3 EndOfStoredEvents(sub)
// 4 Notice(message) 5 Closed(sub, message) 6 Auth(challenge) 7 Count(sub, count) 8 NegMsg(sub,
// message) 9 NegErr(sub, message).
static std::string str_at(const json &m, size_t i) { return m.size() > i && m[i].is_string() ? m[i].get<std::string>() : ""; }
extern "C" {
OBJ_CLONE_FREE(relaymessage)
RustBuffer uniffi_nostr_sdk_ffi_fn_method_relaymessage_as_enum(void *p, RustCallStatus *st) {
    return guarded<RustBuffer>(st, [&] {
        json m = take_val(p);
        std::string t = str_at(m, 0);
        Writer w;
        if (t == "EVENT") {
            w.i32(1);
            w.str(str_at(m, 1));
            w.ptr(new_val(m.at(2)));
        } else if (t == "OK") {
            w.i32(2);
            w.ptr(new_val(str_at(m, 1)));
            w.i8(m.size() > 2 && m[2] == true);
            w.str(str_at(m, 3));
        } else if (t == "EOSE") {
            w.i32(3);
            w.str(str_at(m, 1));
        } else if (t == "NOTICE") {
            w.i32(4);
            w.str(str_at(m, 1));
        } else if (t == "CLOSED") {
            w.i32(5);
            w.str(str_at(m, 1));
            w.str(str_at(m, 2));
        } else if (t == "AUTH") {
            w.i32(6);
            w.str(str_at(m, 1));
        } else if (t == "COUNT") {
            w.i32(7);
            w.str(str_at(m, 1));
            w.i64(m.at(2).value("count", 0));
        } else if (t == "NEG-MSG" || t == "NEG-ERR") {
            w.i32(t == "NEG-MSG" ? 8 : 9);
            w.str(str_at(m, 1));
            w.str(str_at(m, 2));
        } else {
            throw NostrError("unknown relay message: " + t);
        }
        return w.buf();
    });
}
}
