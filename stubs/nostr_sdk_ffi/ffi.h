// Stand-in for the native core library of the Nostr SDK binding (libnostr_sdk_ffi.so).
// This header is the boundary shared by every part of the stand-in: RustBuffer, call status,
// the serialisation the Kotlin converters use, reference-counted objects and futures.
#pragma once
#include <atomic>
#include <condition_variable>
#include <cstdint>
#include <cstring>
#include <functional>
#include <mutex>
#include <stdexcept>
#include <string>
#include <vector>
#include <nlohmann/json.hpp>

using json = nlohmann::json;

extern "C" {
struct RustBuffer {
    int64_t capacity;
    int64_t len;
    uint8_t *data;
};
struct RustCallStatus {
    int8_t code;
    RustBuffer error_buf;
};
typedef void (*ContinuationCallback)(uint64_t data, int8_t poll_result);
}

// ---- buffers -------------------------------------------------------------------------------
RustBuffer rb_alloc(int64_t size);
RustBuffer rb_from(const std::string &bytes);
std::string rb_take(RustBuffer buf);  // reads the raw bytes and frees the buffer
void rb_free(RustBuffer buf);

// Reads big-endian values from a buffer the Kotlin side wrote.
struct Reader {
    std::string bytes;  // owns a copy, so it may be made from a temporary
    const uint8_t *p;
    size_t n, pos = 0;
    Reader(std::string s) : bytes(std::move(s)), p((const uint8_t *)bytes.data()), n(bytes.size()) {}
    uint64_t u(int bytes);
    int32_t i32() { return (int32_t)u(4); }
    int64_t i64() { return (int64_t)u(8); }
    int8_t i8() { return (int8_t)u(1); }
    std::string str();
    void *ptr() { return (void *)(uintptr_t)u(8); }
    bool opt() { return i8() != 0; }
};

// Writes big-endian values for the Kotlin converters to read.
struct Writer {
    std::string out;
    void u(uint64_t v, int bytes);
    void i32(int32_t v) { u((uint32_t)v, 4); }
    void i64(int64_t v) { u((uint64_t)v, 8); }
    void i8(int8_t v) { u((uint8_t)v, 1); }
    void str(const std::string &s);
    void ptr(void *p) { u((uint64_t)(uintptr_t)p, 8); }
    RustBuffer buf() const { return rb_from(out); }
};

// ---- errors --------------------------------------------------------------------------------
// Thrown for NostrSdkError::Generic; the call wrappers turn it into status code 1.
struct NostrError : std::runtime_error {
    using std::runtime_error::runtime_error;
};
void set_error(RustCallStatus *st, const std::string &msg);      // code 1, NostrSdkError
void set_panic(RustCallStatus *st, const std::string &msg);      // code 2
std::string error_buf_for(const std::string &msg);               // serialised NostrSdkError

// Runs f, returning its value, or a default value with the status set on an exception.
template <class R, class F>
R guarded(RustCallStatus *st, F f) {
    try {
        return f();
    } catch (const NostrError &e) {
        set_error(st, e.what());
    } catch (const std::exception &e) {
        set_panic(st, e.what());
    }
    return R{};
}
template <class F>
void guarded_void(RustCallStatus *st, F f) {
    try {
        f();
    } catch (const NostrError &e) {
        set_error(st, e.what());
    } catch (const std::exception &e) {
        set_panic(st, e.what());
    }
}

// ---- objects -------------------------------------------------------------------------------
// Every native object is reference counted: clone adds one, free drops one; an object passed
// into a method or constructor is consumed by it.
struct Obj {
    std::atomic<long> refs{1};
    virtual ~Obj() {}
};
inline void *retain(void *p) {
    if (p) ((Obj *)p)->refs++;
    return p;
}
inline void release(void *p) {
    if (p && --((Obj *)p)->refs == 0) delete (Obj *)p;
}
// Holds a consumed argument for the length of a call.
template <class T>
struct Arg {
    T *p;
    explicit Arg(void *ptr) : p((T *)ptr) {}
    ~Arg() { release(p); }
    T *operator->() const { return p; }
    T &operator*() const { return *p; }
    Arg(const Arg &) = delete;
};
// Most value objects (keys, ids, kinds, tags, filters, events ...) are a JSON value.
struct Val : Obj {
    json j;
    explicit Val(json v) : j(std::move(v)) {}
};
inline void *new_val(json v) { return new Val(std::move(v)); }
inline json &val(void *p) { return ((Val *)p)->j; }
// Reads a consumed Val argument's JSON and releases it.
inline json take_val(void *p) {
    Arg<Val> a(p);
    return a->j;
}

#define OBJ_CLONE_FREE(name)                                                                  \
    extern "C" void *uniffi_nostr_sdk_ffi_fn_clone_##name(void *p, RustCallStatus *) {        \
        return retain(p);                                                                     \
    }                                                                                         \
    extern "C" void uniffi_nostr_sdk_ffi_fn_free_##name(void *p, RustCallStatus *) { release(p); }

// ---- futures -------------------------------------------------------------------------------
// A future runs its work on its own thread; poll wakes the continuation once it is done. Its
// handle may be freed (a cancelled Kotlin call) before the work ends.
struct Future {
    std::mutex m;
    bool ready = false;
    ContinuationCallback cb = nullptr;
    uint64_t cb_data = 0;
    RustCallStatus status{0, {0, 0, nullptr}};
    void *ptr = nullptr;
    RustBuffer rb{0, 0, nullptr};
    int8_t i8 = 0;
    uint64_t u64 = 0;
    std::atomic<int> owners{2};  // its worker thread and its handle: freed when both let go
    void finish();
};
// Starts work on a new thread; work fills the result fields of the future or throws.
uint64_t spawn(std::function<void(Future &)> work);

// ---- hex, hashes -----------------------------------------------------------------------------
std::string to_hex(const std::string &bytes);
std::string from_hex(const std::string &hex);  // throws NostrError on bad hex
std::string sha256(const std::string &data);
