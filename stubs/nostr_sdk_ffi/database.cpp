// Stand-in for the native core library: NostrDatabase, an event store in an LMDB environment
// (liblmdb). Keys: "e" + event id -> event JSON; "x" + event id -> the public key of the kind-5
// event that deleted it; "x" + coordinate -> that kind-5 event's created_at.
#include <lmdb.h>

#include <algorithm>
#include <filesystem>

#include "event_objects.h"
#include "values.h"

struct Db : Obj {
    MDB_env *env = nullptr;
    MDB_dbi dbi = 0;
    ~Db() {
        if (env) mdb_env_close(env);
    }
};
OBJ_CLONE_FREE(nostrdatabase)

static void check(int rc) {
    if (rc != 0) throw NostrError(std::string("database: ") + mdb_strerror(rc));
}
static MDB_val mval(const std::string &s) { return MDB_val{s.size(), (void *)s.data()}; }

// A transaction that aborts unless committed.
struct Txn {
    MDB_txn *t = nullptr;
    Db *db;
    Txn(Db *d, bool write) : db(d) { check(mdb_txn_begin(d->env, nullptr, write ? 0 : MDB_RDONLY, &t)); }
    ~Txn() {
        if (t) mdb_txn_abort(t);
    }
    void commit() {
        int rc = mdb_txn_commit(t);
        t = nullptr;
        check(rc);
    }
    bool get(const std::string &k, std::string &v) {
        MDB_val key = mval(k), val;
        int rc = mdb_get(t, db->dbi, &key, &val);
        if (rc == MDB_NOTFOUND) return false;
        check(rc);
        v.assign((const char *)val.mv_data, val.mv_size);
        return true;
    }
    void put(const std::string &k, const std::string &v) {
        MDB_val key = mval(k), val = mval(v);
        check(mdb_put(t, db->dbi, &key, &val, 0));
    }
    void del(const std::string &k) {
        MDB_val key = mval(k);
        int rc = mdb_del(t, db->dbi, &key, nullptr);
        if (rc != MDB_NOTFOUND) check(rc);
    }
    // Every stored event.
    std::vector<json> events() {
        std::vector<json> out;
        MDB_cursor *c;
        check(mdb_cursor_open(t, db->dbi, &c));
        MDB_val key = mval("e"), val;
        for (int rc = mdb_cursor_get(c, &key, &val, MDB_SET_RANGE); rc == 0; rc = mdb_cursor_get(c, &key, &val, MDB_NEXT)) {
            if (key.mv_size == 0 || *(const char *)key.mv_data != 'e') break;
            out.push_back(json::parse(std::string((const char *)val.mv_data, val.mv_size)));
        }
        mdb_cursor_close(c);
        return out;
    }
};

// The events a filter matches, newest first, at most its limit.
static std::vector<json> select(Txn &t, const json &filter) {
    std::vector<json> out;
    for (auto &e : t.events())
        if (filter_matches(filter, e)) out.push_back(e);
    std::sort(out.begin(), out.end(), [](const json &a, const json &b) {
        return a["created_at"] != b["created_at"] ? a["created_at"] > b["created_at"] : a["id"] < b["id"];
    });
    if (filter.contains("limit") && out.size() > filter["limit"].get<uint64_t>()) out.resize(filter["limit"].get<uint64_t>());
    return out;
}

static bool replaceable(unsigned k) { return k == 0 || k == 3 || (k >= 10000 && k < 20000); }
static bool addressable(unsigned k) { return k >= 30000 && k < 40000; }
static std::string identifier(const json &e) {
    for (auto &t : e["tags"])
        if (t.size() >= 2 && t[0] == "d") return t[1];
    return "";
}
static std::string coordinate_of(const json &e) {
    return coordinate_string({{"kind", e["kind"]}, {"pubkey", e["pubkey"]}, {"identifier", identifier(e)}});
}

// RejectedReason, 1-based: Ephemeral, Duplicate, Deleted, Expired, Replaced, InvalidDelete, Other
enum { EPHEMERAL = 1, DUPLICATE, DELETED, EXPIRED, REPLACED, INVALID_DELETE, OTHER };

// 0 when saved, else the RejectedReason.
static int save(Db *db, const json &e) {
    unsigned kind = e["kind"];
    uint64_t at = e["created_at"];
    std::string id = e["id"], pk = e["pubkey"], v;
    if (kind >= 20000 && kind < 30000) return EPHEMERAL;
    Txn t(db, true);
    if (t.get("e" + id, v)) return DUPLICATE;
    if (t.get("x" + id, v) && v == pk) return DELETED;
    bool coord = replaceable(kind) || addressable(kind);
    if (coord && t.get("x" + coordinate_of(e), v) && std::stoull(v) >= at) return DELETED;
    if (coord) {
        json same = {{"kinds", json::array({kind})}, {"authors", json::array({pk})}};
        for (auto &old : select(t, same)) {
            if (addressable(kind) && identifier(old) != identifier(e)) continue;
            if (old["created_at"] > at || (old["created_at"] == at && old["id"] < id)) return REPLACED;
            t.del("e" + old["id"].get<std::string>());
        }
    }
    if (kind == 5) {
        for (auto &tag : e["tags"]) {
            if (tag.size() < 2) continue;
            if (tag[0] == "e") {
                std::string target = tag[1];
                if (t.get("e" + target, v) && json::parse(v)["pubkey"] != pk) continue;  // only the author's own
                t.del("e" + target);
                t.put("x" + target, pk);
            } else if (tag[0] == "a") {
                json c;
                try {
                    c = parse_coordinate(tag[1]);
                } catch (const NostrError &) {
                    continue;
                }
                if (c["pubkey"] != pk) continue;
                for (auto &old : select(t, {{"kinds", json::array({c["kind"]})}, {"authors", json::array({pk})}, {"until", at}}))
                    if (coordinate_of(old) == coordinate_string(c)) t.del("e" + old["id"].get<std::string>());
                t.put("x" + coordinate_string(c), std::to_string(at));
            }
        }
    }
    t.put("e" + id, e.dump());
    t.commit();
    return 0;
}

extern "C" {
void *uniffi_nostr_sdk_ffi_fn_constructor_nostrdatabase_lmdb(RustBuffer s, RustCallStatus *st) {
    std::string path = rb_take(s);
    return guarded<void *>(st, [&] {
        std::error_code ec;
        std::filesystem::create_directories(path, ec);
        if (ec) throw NostrError("database: cannot create " + path + ": " + ec.message());
        Arg<Db> db(new Db());
        check(mdb_env_create(&db->env));
        check(mdb_env_set_mapsize(db->env, (size_t)1 << 30));
        check(mdb_env_open(db->env, path.c_str(), 0, 0644));
        Txn t(db.p, true);
        check(mdb_dbi_open(t.t, nullptr, 0, &db->dbi));
        t.commit();
        return retain(db.p);
    });
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_save_event(void *p, void *event) {
    json e = take_val(event);
    return spawn([p, e](Future &f) {
        Arg<Db> db(p);
        int reason = save(db.p, e);
        Writer w;
        w.i32(reason ? 2 : 1);  // SaveEventStatus: Success, Rejected(reason)
        if (reason) w.i32(reason);
        f.rb = w.buf();
    });
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_event_by_id(void *p, void *id) {
    std::string hex = take_val(id);
    return spawn([p, hex](Future &f) {
        Arg<Db> db(p);
        Txn t(db.p, false);
        std::string v;
        Writer w;
        w.i8(t.get("e" + hex, v));
        if (!v.empty()) w.ptr(new_val(json::parse(v)));
        f.rb = w.buf();
    });
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_query(void *p, void *filter) {
    json fl = take_val(filter);
    return spawn([p, fl](Future &f) {
        Arg<Db> db(p);
        Txn t(db.p, false);
        f.ptr = new_val(select(t, fl));
    });
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_count(void *p, void *filter) {
    json fl = take_val(filter);
    return spawn([p, fl](Future &f) {
        Arg<Db> db(p);
        Txn t(db.p, false);
        f.u64 = select(t, fl).size();
    });
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_delete(void *p, void *filter) {
    json fl = take_val(filter);
    return spawn([p, fl](Future &) {
        Arg<Db> db(p);
        Txn t(db.p, true);
        for (auto &e : select(t, fl)) t.del("e" + e["id"].get<std::string>());
        t.commit();
    });
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_metadata(void *p, void *public_key) {
    std::string pk = take_val(public_key);
    return spawn([p, pk](Future &f) {
        Arg<Db> db(p);
        Txn t(db.p, false);
        auto found = select(t, {{"kinds", json::array({0})}, {"authors", json::array({pk})}, {"limit", 1}});
        Writer w;
        w.i8(!found.empty());
        if (!found.empty()) {
            json m = json::parse(found[0]["content"].get<std::string>(), nullptr, false);
            if (!m.is_object()) throw NostrError("invalid metadata in event " + found[0]["id"].get<std::string>());
            w.ptr(new_val(m));
        }
        f.rb = w.buf();
    });
}
uint64_t uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_wipe(void *p) {
    return spawn([p](Future &) {
        Arg<Db> db(p);
        Txn t(db.p, true);
        check(mdb_drop(t.t, db->dbi, 0));
        t.commit();
    });
}
}
