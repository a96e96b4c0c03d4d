#!/usr/bin/env bash
# usage: trybuild.sh NAME [PARTSFILE] [goal]   -- compiles the pom's parts + the parts listed in PARTSFILE
# (one path under src/main/java a line) in its own build dir /work/main/target-NAME, offline.
# Output: /work/main/target-NAME/build.log ; prints the error lines (first 150) and the result.
# PARTSFILE may also be @"prefix prefix ...": the file-level closure of the files under those prefixes,
# computed afresh over the current tree (new files included), e.g. @"com/belvabex/common/"
NAME=$1; PARTS=${2:-/dev/null}; GOAL=${3:-compile}
cd /work/main || exit 1
if [ "${PARTS:0:1}" = "@" ]; then
  python3 /work/main/build/tools/closure.py /tmp/closure-$NAME.txt ${PARTS:1} >/dev/null; PARTS=/tmp/closure-$NAME.txt
  CLOSURE=1
fi
# new files (untracked, or added since the first commit) under src/main/java are added where they share their first three folders
# (e.g. com/belvabex/common) with a listed part
NEW=$( { grep -v '^#' "$PARTS" | cut -d/ -f1-3 | sort -u | sed 's|$|/|' > /tmp/prefixes-$NAME.txt
         { git ls-files --others --exclude-standard src/main/java
           git diff --name-only --diff-filter=A "$(git rev-list --max-parents=0 HEAD)" HEAD -- src/main/java; } \
           | sed 's|^src/main/java/||' | grep -F -f /tmp/prefixes-$NAME.txt; } | tr '\n' ' ')
[ -n "${CLOSURE:-}" ] && NEW=""
{ grep -v '^#' "$PARTS"; tr ' ' '\n' <<< "$NEW"; } > /tmp/partsfile-$NAME.txt
mvn -B -o -Dbuild.dir=/work/main/target-$NAME -Dapp.parts.file=/tmp/partsfile-$NAME.txt $GOAL > /tmp/build-$NAME.log 2>&1
rc=$?
mkdir -p /work/main/target-$NAME; cp /tmp/build-$NAME.log /work/main/target-$NAME/build.log
grep -E '^\[ERROR\]|^e: |error:' /tmp/build-$NAME.log | grep -v 'To see the full\|Re-run Maven\|Help 1\|^\[ERROR\] *$\|For more information' | head -150
echo "errors (lines): $(grep -cE '^\[ERROR\] /|^e: ' /tmp/build-$NAME.log)  rc=$rc  log: /tmp/build-$NAME.log"
