#!/usr/bin/env bash
# Runs the example against the stand-ins: starts the relay (with a NIP-05 name) and the NIP-46
# remote signer, runs examples/Example.kt, then stops them.
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${PORT:-17800}
cd stubs/relay
LOGS=$(mktemp -d)
read -r ALICE_SK ALICE_PK < <(node -e "import('nostr-tools').then(t => { const sk = t.generateSecretKey(); console.log(Buffer.from(sk).toString('hex'), t.getPublicKey(sk)) })")
node relay.js "$PORT" "alice=$ALICE_PK" > "$LOGS/relay.log" 2>&1 &
RELAY=$!
trap 'kill $RELAY ${BUNKER:-} 2>/dev/null || true; rm -rf "$LOGS"' EXIT
until grep -q listening "$LOGS/relay.log"; do sleep 0.2; done
node bunker.js "ws://127.0.0.1:$PORT" > "$LOGS/bunker.log" 2>&1 &
BUNKER=$!
until grep -q bunker:// "$LOGS/bunker.log"; do sleep 0.2; done
cd ../..
mvn -q -Pexample compile exec:java -Dexample.args="ws://127.0.0.1:$PORT $ALICE_SK $(head -1 "$LOGS/bunker.log")"
