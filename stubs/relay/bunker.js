// Stand-in for a NIP-46 remote signer ("bunker"), for the tests: it holds its own secret key,
// listens on a relay for NIP-44 encrypted kind-24133 requests p-tagged to it and answers each,
// p-tagged to the client.
// Usage: node bunker.js <relay ws url>; prints its bunker:// URI when ready.
import WebSocket from 'ws';
import { generateSecretKey, getPublicKey, finalizeEvent } from 'nostr-tools/pure';
import * as nip04 from 'nostr-tools/nip04';
import * as nip44 from 'nostr-tools/nip44';

const [relayUrl] = process.argv.slice(2);
const sk = generateSecretKey();
const pk = getPublicKey(sk);
const conv = peer => nip44.getConversationKey(sk, peer);
const now = () => Math.floor(Date.now() / 1000);

const methods = {
  connect: () => 'ack',
  get_public_key: () => pk,
  sign_event: ([json]) => JSON.stringify(finalizeEvent({ created_at: now(), ...JSON.parse(json) }, sk)),
  nip04_encrypt: ([peer, text]) => nip04.encrypt(sk, peer, text),
  nip04_decrypt: ([peer, text]) => nip04.decrypt(sk, peer, text),
  nip44_encrypt: ([peer, text]) => nip44.encrypt(text, conv(peer)),
  nip44_decrypt: ([peer, text]) => nip44.decrypt(text, conv(peer)),
};

const ws = new WebSocket(relayUrl);
ws.on('error', e => { console.error(e.message); process.exit(1); });
ws.on('close', () => process.exit(0));
ws.on('open', () => ws.send(JSON.stringify(['REQ', 'bunker', { kinds: [24133], '#p': [pk] }])));
ws.on('message', data => {
  const [type, , ev] = JSON.parse(data);
  if (type === 'EOSE') return console.log(`bunker://${pk}?relay=${encodeURIComponent(relayUrl)}`);
  if (type !== 'EVENT' || ev.pubkey === pk) return;
  let req;
  try { req = JSON.parse(nip44.decrypt(ev.content, conv(ev.pubkey))); } catch { return; }
  let answer;
  try {
    if (!methods[req.method]) throw new Error(`unknown method ${req.method}`);
    answer = { id: req.id, result: methods[req.method](req.params ?? []) };
  } catch (e) {
    answer = { id: req.id, error: e.message };
  }
  const text = JSON.stringify(answer);
  const content = nip44.encrypt(text, conv(ev.pubkey));
  ws.send(JSON.stringify(['EVENT', finalizeEvent({ kind: 24133, created_at: now(), tags: [['p', ev.pubkey]], content }, sk)]));
});
