// Stand-in for the native core library: its WebSocket client (RFC 6455) over POSIX sockets, for
// ws:// URLs only: the HTTP/1.1 Upgrade handshake, masked client frames, text, binary, ping,
// pong and close frames, and fragmented messages.
#include <fcntl.h>
#include <netdb.h>
#include <netinet/in.h>
#include <netinet/tcp.h>
#include <openssl/evp.h>
#include <openssl/rand.h>
#include <openssl/sha.h>
#include <poll.h>
#include <sys/socket.h>
#include <unistd.h>

#include <cerrno>
#include <chrono>

#include "client.h"

static std::string base64(const std::string &s) {
    std::string out(4 * ((s.size() + 2) / 3) + 1, '\0');
    int n = EVP_EncodeBlock((unsigned char *)&out[0], (const unsigned char *)s.data(), (int)s.size());
    out.resize(n);
    return out;
}

struct WsSocket : WsConn {
    int fd;
    std::mutex send_m;
    std::atomic<bool> closed{false};
    std::string in;  // bytes read but not yet used
    explicit WsSocket(int fd) : fd(fd) {}
    ~WsSocket() { ::close(fd); }

    void write_all(const std::string &b) {
        size_t off = 0;
        while (off < b.size()) {
            ssize_t k = ::send(fd, b.data() + off, b.size() - off, MSG_NOSIGNAL);
            if (k < 0 && errno == EINTR) continue;
            if (k <= 0) throw NostrError("websocket: connection closed");
            off += k;
        }
    }
    // Reads until `in` holds n bytes; false at the end of the stream.
    bool fill(size_t n) {
        char b[16384];
        while (in.size() < n) {
            ssize_t k = ::recv(fd, b, sizeof b, 0);
            if (k < 0 && errno == EINTR) continue;
            if (k <= 0) return false;
            in.append(b, k);
        }
        return true;
    }
    void send_frame(int opcode, const std::string &payload) {
        std::string f;
        f.push_back((char)(0x80 | opcode));
        size_t n = payload.size();
        if (n < 126) {
            f.push_back((char)(0x80 | n));
        } else if (n < 65536) {
            f.push_back((char)(0x80 | 126));
            for (int i = 1; i >= 0; i--) f.push_back((char)((n >> (8 * i)) & 0xff));
        } else {
            f.push_back((char)(0x80 | 127));
            for (int i = 7; i >= 0; i--) f.push_back((char)(((uint64_t)n >> (8 * i)) & 0xff));
        }
        unsigned char mask[4];
        RAND_bytes(mask, 4);
        f.append((const char *)mask, 4);
        for (size_t i = 0; i < n; i++) f.push_back(payload[i] ^ mask[i % 4]);
        std::lock_guard<std::mutex> l(send_m);
        write_all(f);
    }
    void send(const WsMsg &m) override {
        if (closed) throw NostrError("websocket: connection closed");
        static const int ops[] = {1, 2, 9, 10, 8};
        send_frame(ops[m.type], m.data);
    }
    // One frame: false at the end of the stream.
    bool frame(bool &fin, int &op, std::string &payload) {
        if (!fill(2)) return false;
        unsigned char b0 = in[0], b1 = in[1];
        fin = b0 & 0x80;
        op = b0 & 0x0f;
        uint64_t n = b1 & 0x7f;
        size_t head = 2;
        if (n == 126 || n == 127) {
            size_t ext = n == 126 ? 2 : 8;
            if (!fill(head + ext)) return false;
            n = 0;
            for (size_t i = 0; i < ext; i++) n = (n << 8) | (unsigned char)in[head + i];
            head += ext;
        }
        bool masked = b1 & 0x80;
        if (masked) head += 4;
        if (n > (64u << 20)) throw NostrError("websocket: frame too large");
        if (!fill(head + n)) return false;
        payload = in.substr(head, n);
        if (masked)
            for (size_t i = 0; i < n; i++) payload[i] ^= in[head - 4 + i % 4];
        in.erase(0, head + n);
        return true;
    }
    bool recv(WsMsg &m) override {
        std::string data;
        int first = -1;
        for (;;) {
            bool fin;
            int op;
            std::string p;
            if (closed || !frame(fin, op, p)) {
                closed = true;
                return false;
            }
            if (op == 8) {  // close: answer it, then the connection is over
                try {
                    if (!closed.exchange(true)) send_frame(8, p.substr(0, 2));
                } catch (const std::exception &) {
                }
                shutdown(fd, SHUT_RDWR);
                m = {WsMsg::Close, p};
                return true;
            }
            if (op == 9 || op == 10) {
                m = {op == 9 ? WsMsg::Ping : WsMsg::Pong, p};
                return true;
            }
            if (op != 0) first = op;
            data += p;
            if (fin) {
                m = {first == 2 ? WsMsg::Binary : WsMsg::Text, data};
                return true;
            }
        }
    }
    void close() override {
        if (!closed.exchange(true)) {
            try {
                send_frame(8, std::string("\x03\xe8", 2));  // 1000, normal closure
            } catch (const std::exception &) {
            }
        }
        shutdown(fd, SHUT_RDWR);
    }
};

// Connects a TCP socket within the time left; -1 with err set on failure.
static int tcp_connect(const std::string &host, const std::string &port, int timeout_ms, std::string &err) {
    addrinfo hints{}, *res = nullptr;
    hints.ai_family = AF_UNSPEC;
    hints.ai_socktype = SOCK_STREAM;
    int rc = getaddrinfo(host.c_str(), port.c_str(), &hints, &res);
    if (rc != 0) {
        err = gai_strerror(rc);
        return -1;
    }
    int fd = -1;
    err = "no address";
    for (addrinfo *a = res; a; a = a->ai_next) {
        fd = socket(a->ai_family, a->ai_socktype | SOCK_CLOEXEC, a->ai_protocol);
        if (fd < 0) continue;
        int fl = fcntl(fd, F_GETFL);
        fcntl(fd, F_SETFL, fl | O_NONBLOCK);
        int r = ::connect(fd, a->ai_addr, a->ai_addrlen);
        if (r < 0 && errno == EINPROGRESS) {
            pollfd p{fd, POLLOUT, 0};
            r = poll(&p, 1, timeout_ms);
            if (r == 0) {
                errno = ETIMEDOUT;
                r = -1;
            } else if (r > 0) {
                int e = 0;
                socklen_t l = sizeof e;
                getsockopt(fd, SOL_SOCKET, SO_ERROR, &e, &l);
                errno = e;
                r = e ? -1 : 0;
            }
        }
        if (r == 0) {
            fcntl(fd, F_SETFL, fl);
            int one = 1;
            setsockopt(fd, IPPROTO_TCP, TCP_NODELAY, &one, sizeof one);
            break;
        }
        err = strerror(errno);
        ::close(fd);
        fd = -1;
    }
    freeaddrinfo(res);
    return fd;
}

std::shared_ptr<WsConn> ws_connect(const std::string &url, int timeout_ms) {
    if (url.rfind("ws://", 0) != 0) throw NostrError("unsupported URL (only ws://): " + url);
    std::string rest = url.substr(5);
    size_t slash = rest.find('/');
    std::string hostport = rest.substr(0, slash), path = slash == std::string::npos ? "/" : rest.substr(slash);
    std::string host = hostport, port = "80";
    size_t colon = hostport.rfind(':');
    if (colon != std::string::npos && hostport.find(']', colon) == std::string::npos) {
        host = hostport.substr(0, colon);
        port = hostport.substr(colon + 1);
    }
    if (host.size() > 1 && host[0] == '[') host = host.substr(1, host.size() - 2);
    if (host.empty()) throw NostrError("invalid relay URL: " + url);

    std::string err;
    int fd = tcp_connect(host, port, timeout_ms, err);
    if (fd < 0) throw NostrError("can't connect to " + url + ": " + err);
    auto ws = std::make_shared<WsSocket>(fd);
    timeval tv{timeout_ms / 1000, (timeout_ms % 1000) * 1000};
    setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof tv);

    unsigned char nonce[16];
    RAND_bytes(nonce, 16);
    std::string key = base64(std::string((const char *)nonce, 16));
    ws->write_all("GET " + path + " HTTP/1.1\r\nHost: " + hostport +
                  "\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Key: " + key +
                  "\r\nSec-WebSocket-Version: 13\r\n\r\n");
    size_t end;
    while ((end = ws->in.find("\r\n\r\n")) == std::string::npos) {
        if (ws->in.size() > 65536 || !ws->fill(ws->in.size() + 1))
            throw NostrError("websocket handshake with " + url + " failed: no answer");
    }
    std::string head = ws->in.substr(0, end);
    ws->in.erase(0, end + 4);
    if (head.compare(0, 12, "HTTP/1.1 101") != 0)
        throw NostrError("websocket handshake with " + url + " failed: " + head.substr(0, head.find("\r\n")));
    std::string lower;
    for (char c : head) lower.push_back(tolower((unsigned char)c));
    unsigned char h[SHA_DIGEST_LENGTH];
    std::string k = key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    SHA1((const unsigned char *)k.data(), k.size(), h);
    std::string accept = base64(std::string((const char *)h, SHA_DIGEST_LENGTH));
    size_t at = lower.find("\r\nsec-websocket-accept:");
    if (at == std::string::npos) throw NostrError("websocket handshake with " + url + " failed: no accept key");
    size_t v = head.find_first_not_of(' ', at + 23), ve = head.find("\r\n", v);
    std::string got = head.substr(v, ve == std::string::npos ? std::string::npos : ve - v);
    while (!got.empty() && got.back() == ' ') got.pop_back();
    if (got != accept) throw NostrError("websocket handshake with " + url + " failed: wrong accept key");
    tv = {0, 0};
    setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof tv);
    return ws;
}
