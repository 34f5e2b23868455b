#!/usr/bin/env bash
# Copies the sources that build: src/main/java and stubs/, less each file listed in build/left-out.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
D=target/src-in
rm -rf $D; mkdir -p $D
cp -r src/main/java/. $D/
[ -d stubs ] && cp -r stubs/. $D/
sed -e '/^\s*#/d' -e '/^\s*$/d' build/left-out.txt | while read -r f; do rm -f "$D/$f"; done
