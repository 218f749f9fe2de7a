#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources: copies SRC (src/main/java) to DEST, leaving out
# the files that the pom's <sources.excluded> lists (one path a line, relative to SRC), then
# adds every source root after it (stubs/). Kotlin's Maven plugin has no excludes, so both
# kotlinc and javac read DEST.
set -euo pipefail
src=$(realpath "$1"); dest=$(realpath -m "$2"); excluded=$3; shift 3
rm -rf "$dest"; mkdir -p "$dest"
(cd "$src" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$dest.all"
printf '%s\n' "$excluded" | sed 's/^[[:space:]]*//; s/[[:space:]]*$//' | grep -v '^$' | sort -u > "$dest.excluded" || true
comm -23 "$dest.all" "$dest.excluded" > "$dest.list"
(cd "$src" && tar cf - -T "$dest.list") | (cd "$dest" && tar xf -)
for extra in "$@"; do [ -d "$extra" ] && cp -r "$extra"/. "$dest"/; done
echo "copy-sources: $(wc -l < "$dest.list") of $(wc -l < "$dest.all") files, $(wc -l < "$dest.excluded") left out"
