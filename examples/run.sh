#!/usr/bin/env bash
# Runs the example against the stand-ins: starts the relay (with a NIP-05 name) and the NIP-46
# remote signer, runs examples/Example.kt, then stops them.
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${PORT:-17800}
cd stubs/relay
read -r ALICE_SK ALICE_PK < <(node -e "import('nostr-tools').then(t => { const sk = t.generateSecretKey(); console.log(Buffer.from(sk).toString('hex'), t.getPublicKey(sk)) })")
node relay.js "$PORT" "alice=$ALICE_PK" > /tmp/example-relay.log 2>&1 &
RELAY=$!
trap 'kill $RELAY ${BUNKER:-} 2>/dev/null || true' EXIT
until grep -q listening /tmp/example-relay.log; do sleep 0.2; done
node bunker.js "ws://127.0.0.1:$PORT" > /tmp/example-bunker.log 2>&1 &
BUNKER=$!
until grep -q bunker:// /tmp/example-bunker.log; do sleep 0.2; done
cd ../..
mvn -q -Pexample compile exec:java -Dexample.args="ws://127.0.0.1:$PORT $ALICE_SK $(head -1 /tmp/example-bunker.log)"
