// Stand-in for the native core library: the Relay object (a RelayConn of client.h), the client's
// access to its relays, and sync. The relay stand-in has no NIP-77 (negentropy), so sync compares
// the two id sets itself: the relay's side is a REQ until EOSE, the local side the client's
// NostrDatabase or the given items.
#include <future>

#include "client.h"

extern "C" {
// NostrDatabase (database.cpp), called through its own functions.
uint64_t uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_query(void *db, void *filter);
uint64_t uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_save_event(void *db, void *event);
void ffi_nostr_sdk_ffi_rust_future_poll_void(uint64_t h, ContinuationCallback cb, uint64_t data);
void ffi_nostr_sdk_ffi_rust_future_free_void(uint64_t h);
}

static void woken(uint64_t data, int8_t) {
    auto *p = (std::promise<void> *)(uintptr_t)data;
    p->set_value();
    delete p;
}
// Waits for a future of this library; throws its error, else hands the finished future to take.
static void await_future(uint64_t h, std::function<void(Future &)> take) {
    auto *p = new std::promise<void>();
    std::future<void> done = p->get_future();
    ffi_nostr_sdk_ffi_rust_future_poll_void(h, woken, (uint64_t)(uintptr_t)p);
    done.wait();
    Future &f = *(Future *)(uintptr_t)h;
    std::string err;
    if (f.status.code != 0) {
        Reader r(std::string((const char *)f.status.error_buf.data, f.status.error_buf.len));
        err = f.status.code == 1 ? (r.i32(), r.str()) : r.bytes;
    } else {
        take(f);
    }
    ffi_nostr_sdk_ffi_rust_future_free_void(h);
    if (!err.empty()) throw NostrError(err);
}
static std::vector<json> db_query(void *db, const json &filter) {
    json out;
    await_future(uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_query(retain(db), new_val(filter)), [&](Future &f) {
        out = take_val(f.ptr);
        f.ptr = nullptr;
    });
    return out.get<std::vector<json>>();
}
static void db_save(void *db, const json &event) {
    await_future(uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_save_event(retain(db), new_val(event)), [](Future &) {});
}

static int duration_ms(RustBuffer b) {
    Reader r(rb_take(b));
    uint64_t secs = r.u(8), nanos = r.u(4);
    return (int)(secs * 1000 + nanos / 1000000);
}

enum Direction { Up = 1, Down, Both };  // SyncDirection

// Reconciles the local events (id -> event, null when only the id is known) with the relay's for
// the filter; answers a ReconciliationOutput {report: Reconciliation {local, remote, sent,
// received, sendFailures}, success, failed}.
static RustBuffer reconcile(RelayConn *r, const json &filter, std::map<std::string, json> local, int direction) {
    void *db = r->hooks()->database();
    if (!db) throw NostrError("sync needs the client's database");
    Arg<Obj> hold(db);
    std::map<std::string, json> remote;
    for (auto &e : r->fetch(filter, 10000)) remote[e["id"]] = e;
    std::vector<std::string> local_only, remote_only, sent, received;
    std::vector<std::pair<std::string, std::string>> failures;
    for (auto &[id, e] : local)
        if (!remote.count(id)) local_only.push_back(id);
    for (auto &[id, e] : remote)
        if (!local.count(id)) remote_only.push_back(id);
    if (direction == Down || direction == Both) {
        for (auto &id : remote_only) {
            db_save(db, remote[id]);
            received.push_back(id);
        }
    }
    if (direction == Up || direction == Both) {
        for (auto &id : local_only) {
            json e = local[id];
            if (e.is_null()) {
                auto found = db_query(db, {{"ids", {id}}});
                if (found.empty()) {
                    failures.push_back({id, "event not found in the database"});
                    continue;
                }
                e = found[0];
            }
            try {
                auto ok = r->send_event(e, 10000);
                if (ok.first)
                    sent.push_back(id);
                else
                    failures.push_back({id, ok.second});
            } catch (const std::exception &ex) {
                failures.push_back({id, ex.what()});
            }
        }
    }
    Writer w;
    for (auto *ids : {&local_only, &remote_only, &sent, &received}) {
        w.i32(ids->size());
        for (auto &id : *ids) w.ptr(new_val(id));
    }
    w.i32(failures.empty() ? 0 : 1);
    if (!failures.empty()) {
        w.str(r->url);
        w.i32(failures.size());
        for (auto &[id, why] : failures) {
            w.ptr(new_val(id));
            w.str(why);
        }
    }
    w.i32(1);
    w.str(r->url);
    w.i32(0);
    return w.buf();
}
static int direction_of(void *opts) { return take_val(opts).value("direction", (int)Down); }

extern "C" {
OBJ_CLONE_FREE(relay)
OBJ_CLONE_FREE(syncoptions)

void *uniffi_nostr_sdk_ffi_fn_constructor_syncoptions_new(RustCallStatus *) { return new_val({{"direction", (int)Down}}); }
void *uniffi_nostr_sdk_ffi_fn_method_syncoptions_direction(void *p, RustBuffer direction, RustCallStatus *st) {
    return guarded<void *>(st, [&] {
        json o = take_val(p);
        o["direction"] = Reader(rb_take(direction)).i32();
        return new_val(o);
    });
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_client_relay(void *p, RustBuffer url) {
    std::string u = rb_take(url);
    return spawn([p, u](Future &f) {
        Arg<Client> c(p);
        f.ptr = client_relay(&*c, u);
    });
}
// Map<String, Relay>
uint64_t uniffi_nostr_sdk_ffi_fn_method_client_relays(void *p) {
    return spawn([p](Future &f) {
        Arg<Client> c(p);
        std::lock_guard<std::mutex> l(c->core->m);
        Writer w;
        w.i32(c->core->relays.size());
        for (auto &[u, r] : c->core->relays) {
            w.str(u);
            w.ptr(retain(r));
        }
        f.rb = w.buf();
    });
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_relay_try_connect(void *p, RustBuffer timeout) {
    int ms = duration_ms(timeout);
    return spawn([p, ms](Future &) {
        Arg<RelayConn> r(p);
        r->connect(ms);
    });
}
// Map<String, Filter>
uint64_t uniffi_nostr_sdk_ffi_fn_method_relay_subscriptions(void *p) {
    return spawn([p](Future &f) {
        Arg<RelayConn> r(p);
        auto subs = r->subscriptions();
        Writer w;
        w.i32(subs.size());
        for (auto &[id, filter] : subs) {
            w.str(id);
            w.ptr(new_val(filter));
        }
        f.rb = w.buf();
    });
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_relay_unsubscribe(void *p, RustBuffer id) {
    std::string sid = rb_take(id);
    return spawn([p, sid](Future &) {
        Arg<RelayConn> r(p);
        r->unsubscribe(sid);
    });
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_relay_unsubscribe_all(void *p) {
    return spawn([p](Future &) {
        Arg<RelayConn> r(p);
        for (auto &[id, filter] : r->subscriptions()) r->unsubscribe(id);
    });
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_relay_sync(void *p, void *filter, void *opts) {
    json flt = take_val(filter);
    int direction = direction_of(opts);
    return spawn([p, flt, direction](Future &f) {
        Arg<RelayConn> r(p);
        void *db = r->hooks()->database();
        if (!db) throw NostrError("sync needs the client's database");
        std::map<std::string, json> local;
        {
            Arg<Obj> hold(db);
            for (auto &e : db_query(db, flt)) local[e["id"]] = e;
        }
        f.rb = reconcile(&*r, flt, local, direction);
    });
}
// items: List<NegentropyItem {id: EventId, timestamp: Timestamp}>
uint64_t uniffi_nostr_sdk_ffi_fn_method_relay_sync_with_items(void *p, void *filter, RustBuffer items, void *opts) {
    json flt = take_val(filter);
    int direction = direction_of(opts);
    std::map<std::string, json> local;
    Reader rd(rb_take(items));
    for (int n = rd.i32(); n > 0; n--) {
        local[take_val(rd.ptr())] = nullptr;
        take_val(rd.ptr());
    }
    return spawn([p, flt, local, direction](Future &f) {
        Arg<RelayConn> r(p);
        f.rb = reconcile(&*r, flt, local, direction);
    });
}
}
