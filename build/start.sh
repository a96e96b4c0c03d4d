#!/usr/bin/env bash
# The app's start: builds, then runs StartTest, which starts the backend stand-in (stubs/server) on a
# free loopback port, points the app's address setting at it and runs the app from its launcher under
# Robolectric, printing each screen it reaches ("screen: ...").
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile
mvn -B surefire:test -Dtest=StartTest | grep -E '^screen: |Tests run:|FAIL|ERROR'
