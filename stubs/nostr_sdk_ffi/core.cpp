// Stand-in for the native core library: buffers, call status and futures.
#include "ffi.h"

#include <openssl/sha.h>
#include <cstdlib>
#include <thread>

RustBuffer rb_alloc(int64_t size) {
    RustBuffer b;
    b.capacity = size;
    b.len = size;  // as the Kotlin side expects: it writes the bytes, then sets len
    b.data = (uint8_t *)calloc(size > 0 ? size : 1, 1);
    return b;
}
RustBuffer rb_from(const std::string &bytes) {
    RustBuffer b = rb_alloc(bytes.size());
    memcpy(b.data, bytes.data(), bytes.size());
    b.len = bytes.size();
    return b;
}
std::string rb_take(RustBuffer buf) {
    std::string s(buf.data ? (const char *)buf.data : "", buf.data ? buf.len : 0);
    rb_free(buf);
    return s;
}
void rb_free(RustBuffer buf) { free(buf.data); }

extern "C" {
RustBuffer ffi_nostr_sdk_ffi_rustbuffer_alloc(int64_t size, RustCallStatus *) { return rb_alloc(size); }
void ffi_nostr_sdk_ffi_rustbuffer_free(RustBuffer buf, RustCallStatus *) { rb_free(buf); }
}

uint64_t Reader::u(int bytes) {
    if (pos + bytes > n) throw std::runtime_error("buffer too short");
    uint64_t v = 0;
    for (int i = 0; i < bytes; i++) v = (v << 8) | p[pos++];
    return v;
}
std::string Reader::str() {
    size_t len = (uint32_t)i32();
    if (pos + len > n) throw std::runtime_error("buffer too short");
    std::string s((const char *)p + pos, len);
    pos += len;
    return s;
}
void Writer::u(uint64_t v, int bytes) {
    for (int i = bytes - 1; i >= 0; i--) out.push_back((char)((v >> (8 * i)) & 0xff));
}
void Writer::str(const std::string &s) {
    i32((int32_t)s.size());
    out += s;
}

std::string error_buf_for(const std::string &msg) {
    Writer w;
    w.i32(1);  // NostrSdkError::Generic
    w.str(msg);
    return w.out;
}
void set_error(RustCallStatus *st, const std::string &msg) {
    st->code = 1;
    st->error_buf = rb_from(error_buf_for(msg));
}
void set_panic(RustCallStatus *st, const std::string &msg) {
    st->code = 2;
    st->error_buf = rb_from(msg);
}

void Future::finish() {
    ContinuationCallback c;
    uint64_t d;
    {
        std::lock_guard<std::mutex> l(m);
        ready = true;
        c = cb;
        d = cb_data;
        cb = nullptr;
    }
    if (c) c(d, 0);
}

// Releases what the future still holds once neither its thread nor its handle needs it.
static void drop(Future *f) {
    if (--f->owners > 0) return;
    rb_free(f->status.error_buf);
    rb_free(f->rb);
    release(f->ptr);
    delete f;
}

uint64_t spawn(std::function<void(Future &)> work) {
    Future *f = new Future();
    std::thread([f, work]() {
        try {
            work(*f);
        } catch (const NostrError &e) {
            set_error(&f->status, e.what());
        } catch (const std::exception &e) {
            set_panic(&f->status, e.what());
        }
        f->finish();
        drop(f);
    }).detach();
    return (uint64_t)(uintptr_t)f;
}

static void poll(uint64_t h, ContinuationCallback cb, uint64_t data) {
    Future *f = (Future *)(uintptr_t)h;
    bool now;
    {
        std::lock_guard<std::mutex> l(f->m);
        now = f->ready;
        if (!now) {
            f->cb = cb;
            f->cb_data = data;
        }
    }
    if (now) cb(data, 0);
}
static Future *complete(uint64_t h, RustCallStatus *st) {
    Future *f = (Future *)(uintptr_t)h;
    if (f->status.code != 0) {
        *st = f->status;
        f->status.code = 0;
        f->status.error_buf = {0, 0, nullptr};
    }
    return f;
}
static void free_future(uint64_t h) {
    Future *f = (Future *)(uintptr_t)h;
    {
        std::lock_guard<std::mutex> l(f->m);
        f->cb = nullptr;  // nobody waits any more
    }
    drop(f);
}

#define FUTURE_FNS(k, type, field, empty)                                                       \
    extern "C" void ffi_nostr_sdk_ffi_rust_future_poll_##k(uint64_t h, ContinuationCallback cb, \
                                                           uint64_t data) {                     \
        poll(h, cb, data);                                                                      \
    }                                                                                           \
    extern "C" type ffi_nostr_sdk_ffi_rust_future_complete_##k(uint64_t h, RustCallStatus *st) { \
        Future *f = complete(h, st);                                                            \
        if (st->code != 0) return empty;                                                        \
        type v = f->field;                                                                      \
        f->field = empty;                                                                       \
        return v;                                                                               \
    }                                                                                           \
    extern "C" void ffi_nostr_sdk_ffi_rust_future_free_##k(uint64_t h) { free_future(h); }

FUTURE_FNS(pointer, void *, ptr, nullptr)
FUTURE_FNS(rust_buffer, RustBuffer, rb, (RustBuffer{0, 0, nullptr}))
FUTURE_FNS(i8, int8_t, i8, 0)
FUTURE_FNS(u64, uint64_t, u64, 0)

extern "C" void ffi_nostr_sdk_ffi_rust_future_poll_void(uint64_t h, ContinuationCallback cb, uint64_t data) {
    poll(h, cb, data);
}
extern "C" void ffi_nostr_sdk_ffi_rust_future_complete_void(uint64_t h, RustCallStatus *st) { complete(h, st); }
extern "C" void ffi_nostr_sdk_ffi_rust_future_free_void(uint64_t h) { free_future(h); }

std::string to_hex(const std::string &bytes) {
    static const char *d = "0123456789abcdef";
    std::string s;
    for (unsigned char c : bytes) {
        s.push_back(d[c >> 4]);
        s.push_back(d[c & 15]);
    }
    return s;
}
std::string from_hex(const std::string &hex) {
    if (hex.size() % 2) throw NostrError("invalid hex: odd length");
    std::string out;
    for (size_t i = 0; i < hex.size(); i += 2) {
        int v = 0;
        for (int k = 0; k < 2; k++) {
            char c = hex[i + k];
            int x = c >= '0' && c <= '9' ? c - '0' : c >= 'a' && c <= 'f' ? c - 'a' + 10 : c >= 'A' && c <= 'F' ? c - 'A' + 10 : -1;
            if (x < 0) throw NostrError("invalid hex character");
            v = v * 16 + x;
        }
        out.push_back((char)v);
    }
    return out;
}
std::string sha256(const std::string &data) {
    unsigned char h[32];
    SHA256((const unsigned char *)data.data(), data.size(), h);
    return std::string((const char *)h, 32);
}
