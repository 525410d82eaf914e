#!/usr/bin/env bash
# Types commands at the proxy stand-in's console.
cd target && rm -f t.hprof ../x.hprof
out=$(printf 'bdumpheap\nbdumpheap ../x\nbdumpheap t\n' | java -cp "$(cat cp)" ../stubs/BungeeCord.java 2>&1)
echo "$out"
passed=0 failed=0
check() { if eval "$1"; then passed=$((passed + 1)); else failed=$((failed + 1)); echo "FAILED: $1"; fi; }
check 'grep -q "BungeeHeapDump plugin enabled." <<< "$out"'
check 'grep -qx "Usage: /bdumpheap \[name\]" <<< "$out"'
check 'grep -qx "Invalid name: ../x" <<< "$out" && [ ! -e ../x.hprof ]'
check 'grep -qx "Dump saved to $PWD/t.hprof" <<< "$out" && [ -s t.hprof ]'
echo "$passed passed, $failed failed"
[ $failed = 0 ]
