// Stand-in for a public Nostr relay and its web server, for the tests: a NIP-01 relay
// (@nostr-relay/core + @nostr-relay/validator, events kept in memory) on ws://127.0.0.1:PORT,
// and on the same port over HTTP the NIP-11 relay document, NIP-05 names (/.well-known/nostr.json)
// and a NIP-96 file server whose uploads need a NIP-98 authorization.
// Usage: node relay.js PORT [name=<hex pubkey> ...]; prints "listening <port>" when ready.
import http from 'node:http';
import { createHash } from 'node:crypto';
import { createRequire } from 'node:module';
import { WebSocketServer } from 'ws';
import { NostrRelay } from '@nostr-relay/core';
import { Validator } from '@nostr-relay/validator';
import { EventRepository, EventType, EventUtils, createOutgoingNoticeMessage } from '@nostr-relay/common';
import { verifyEvent } from 'nostr-tools/pure';

const port = Number(process.argv[2]);
const names = Object.fromEntries(process.argv.slice(3).map(a => a.split('=')));
const base = `http://127.0.0.1:${port}`;
const wsUrl = `ws://127.0.0.1:${port}`;
const sha256 = bytes => createHash('sha256').update(bytes).digest('hex');

// isMatchingFilter of @nostr-relay/common 0.0.40 skips the "#x" tag filters of NIP-01: add them.
const matchBase = EventUtils.isMatchingFilter;
EventUtils.isMatchingFilter = (event, filter) => matchBase(event, filter) &&
  Object.entries(filter).every(([k, v]) => k[0] !== '#' || event.tags.some(t => t[0] === k[1] && v.includes(t[1])));

class MemoryRepository extends EventRepository {
  events = [];
  isSearchSupported() { return false; }
  upsert(event) {
    const type = EventUtils.getType(event.kind);
    if (type === EventType.EPHEMERAL) return { isDuplicate: false };
    const d = EventUtils.extractDTagValue(event);
    const same = e => e.id === event.id || (type !== EventType.REGULAR &&
      e.kind === event.kind && e.pubkey === event.pubkey && EventUtils.extractDTagValue(e) === d);
    const old = this.events.find(same);
    if (old && (old.created_at > event.created_at || (old.created_at === event.created_at && old.id <= event.id))) {
      return { isDuplicate: true };
    }
    this.events = this.events.filter(e => !same(e)).concat(event);
    return { isDuplicate: false };
  }
  find(filter) {
    const found = this.events.filter(e => EventUtils.isMatchingFilter(e, filter))
      .sort((a, b) => b.created_at - a.created_at);
    return filter.limit === undefined ? found : found.slice(0, filter.limit);
  }
  async destroy() {}
}

const relay = new NostrRelay(new MemoryRepository(), { filterResultCacheTtl: 0 });
const validator = new Validator();
const coreVersion = createRequire(import.meta.url)('@nostr-relay/core/package.json').version;
const files = new Map();

function send(res, code, body, type = 'application/json') {
  res.writeHead(code, { 'Content-Type': type, 'Access-Control-Allow-Origin': '*' });
  res.end(typeof body === 'string' || Buffer.isBuffer(body) ? body : JSON.stringify(body));
}

// NIP-98: why the Authorization header does not authorize this upload, or undefined if it does.
function authError(header, url, hashes) {
  const m = /^Nostr (\S+)$/.exec(header ?? '');
  if (!m) return 'missing Nostr authorization';
  let ev;
  try { ev = JSON.parse(Buffer.from(m[1], 'base64').toString('utf8')); } catch { return 'authorization is not a base64 event'; }
  const tag = name => ev.tags?.find(t => t[0] === name)?.[1];
  if (ev.kind !== 27235) return 'authorization event must be of kind 27235';
  let valid = false;
  try { valid = verifyEvent(ev); } catch {}
  if (!valid) return 'authorization event has an invalid signature';
  if (tag('u') !== url) return `u tag must be ${url}`;
  if (tag('method') !== 'POST') return 'method tag must be POST';
  if (Math.abs(Date.now() / 1000 - ev.created_at) > 60) return 'authorization event is too old or too new';
  const payload = tag('payload');
  if (payload !== undefined && !hashes.includes(payload)) return 'payload tag does not match the body';
}

// NIP-96 upload: multipart/form-data with a "file" field.
async function upload(req, res) {
  const chunks = [];
  for await (const c of req) chunks.push(c);
  const body = Buffer.concat(chunks);
  let file = null;
  try {
    const form = await new Request(base, { method: 'POST', headers: { 'content-type': req.headers['content-type'] ?? '' }, body }).formData();
    const f = form.get('file');
    if (f && typeof f !== 'string') file = { bytes: Buffer.from(await f.arrayBuffer()), type: f.type || 'application/octet-stream' };
  } catch {}
  const hash = file && sha256(file.bytes);
  // NIP-98 hashes the request body, NIP-96 the file: either is accepted.
  const error = authError(req.headers.authorization, `http://${req.headers.host}${req.url}`, [sha256(body), hash]);
  if (error) return send(res, 401, { status: 'error', message: error });
  if (!file) return send(res, 400, { status: 'error', message: 'multipart/form-data with a file field expected' });
  files.set(hash, file);
  send(res, 200, {
    status: 'success', message: 'Upload successful.',
    nip94_event: {
      tags: [['url', `${base}/download/${hash}`], ['ox', hash], ['x', hash], ['m', file.type], ['size', String(file.bytes.length)]],
      content: '',
    },
  });
}

const server = http.createServer((req, res) => {
  const url = new URL(req.url, base);
  if (url.pathname === '/' && (req.headers.accept ?? '').includes('application/nostr+json')) {
    return send(res, 200, {
      name: 'relay stand-in', description: 'In-memory Nostr relay for the tests',
      supported_nips: [1, 11], software: 'https://github.com/CodyTseng/nostr-relay', version: coreVersion,
    }, 'application/nostr+json');
  }
  if (url.pathname === '/.well-known/nostr.json') {
    const name = url.searchParams.get('name');
    const pubkey = names[name];
    if (!pubkey) return send(res, 404, { names: {} });
    return send(res, 200, { names: { [name]: pubkey }, relays: { [pubkey]: [wsUrl] } });
  }
  if (url.pathname === '/.well-known/nostr/nip96.json') {
    return send(res, 200, {
      api_url: `${base}/upload`, download_url: `${base}/download`,
      supported_nips: [96, 98], content_types: ['*/*'],
    });
  }
  if (req.method === 'POST' && url.pathname === '/upload') {
    return upload(req, res).catch(e => send(res, 500, { status: 'error', message: String(e) }));
  }
  const file = files.get(url.pathname.match(/^\/download\/([0-9a-f]{64})$/)?.[1]);
  if (file) return send(res, 200, file.bytes, file.type);
  send(res, 404, 'not found', 'text/plain');
});

// Plain HTTP requests may ask for an upgrade too (h2c from Java's HttpClient): only "websocket"
// goes to the relay; the others are fed to the server again without their upgrade headers.
const wss = new WebSocketServer({ noServer: true });
server.on('upgrade', (req, socket, head) => {
  if (req.headers.upgrade?.toLowerCase() === 'websocket') {
    return wss.handleUpgrade(req, socket, head, ws => wss.emit('connection', ws, req));
  }
  let raw = `${req.method} ${req.url} HTTP/1.1\r\n`;
  for (let i = 0; i < req.rawHeaders.length; i += 2) {
    if (!/^(upgrade|connection|http2-settings)$/i.test(req.rawHeaders[i])) raw += `${req.rawHeaders[i]}: ${req.rawHeaders[i + 1]}\r\n`;
  }
  socket.unshift(Buffer.concat([Buffer.from(raw + '\r\n'), head]));
  server.emit('connection', socket);
});

wss.on('connection', ws => {
  relay.handleConnection(ws);
  ws.on('message', async data => {
    try {
      await relay.handleMessage(ws, await validator.validateIncomingMessage(data));
    } catch (e) {
      ws.send(JSON.stringify(createOutgoingNoticeMessage(e.message)));
    }
  });
  ws.on('close', () => relay.handleDisconnect(ws));
});

server.listen(port, '127.0.0.1', () => console.log(`listening ${port}`));
