#!/usr/bin/env bash
# The app's start: builds, then runs StartTest, which starts the backend stand-in (stubs/server) on a
# free loopback port, points the app's address setting at it and runs the app from its launcher under
# Robolectric, printing each screen it reaches ("screen: ...").
set -euo pipefail
cd "$(dirname "$0")/.."
log=$(mktemp)
mvn -B -q test-compile > "$log" 2>&1 || { cat "$log"; exit 1; }
mvn -B surefire:test -Dtest=StartTest > "$log" 2>&1 || true
grep -E '^screen: |Tests run:|FAIL' "$log" || true
grep -q 'BUILD SUCCESS' "$log"
