#!/usr/bin/env bash
# Android build step for plain Maven (run by exec-maven-plugin in generate-sources).
#  1. lay the parts of src/main/java that the pom lists into <build dir>/parts (links, one a file),
#     so that javac and kotlinc see those parts and nothing else of the tree
#  2. unpack every AAR listed by dependency:build-classpath into <build dir>/aars/<name>/ and copy
#     their classes.jar (+ libs/*.jar) into <build dir>/classes (test AARs into test-classes)
#  3. one aapt run (Debian's aapt v1): R.java for the manifest package, the app's extra packages and
#     every AAR package (identical, constant ids), R2 for the packages whose bindings read it, and
#     <build dir>/app.ap_ for Robolectric
# A part is a file, a folder with all below it, or folder/* for the files right in the folder.
# usage: android-prepare.sh <basedir> <build dir> <extra packages, colon separated>
#                           <res dirs, colon separated, first wins> <parts, blank separated>
#                           [a file with more parts, one a line]
set -euo pipefail
BASEDIR=$1; TARGET=$2; APP_EXTRA=${3:-}; APP_RES=${4:-src/main/res}; PARTS=${5:-}
[ -n "${6:-}" ] && PARTS="$PARTS $(grep -v '^#' "$6" | tr '\n' ' ')"
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

# 1. the parts
SRC="$BASEDIR/src/main/java"
rm -rf "$TARGET/parts"; mkdir -p "$TARGET/parts"
files=$(mktemp); : > "$files"
for part in $PARTS; do
  case "$part" in
    !*) p=${part#!}; grep -v -e "^$p\$" -e "^$p/" "$files" > "$files.n" || true; mv "$files.n" "$files" ;;
    */\*) (cd "$SRC" && find "${part%/\*}" -maxdepth 1 -type f \( -name '*.java' -o -name '*.kt' \)) >> "$files" ;;
    *) [ -e "$SRC/$part" ] || part=${part//\$/\$\$}   # Maven reads "$$" in the pom as "$"
       [ -e "$SRC/$part" ] || { echo "part $part: no such file or folder" >&2; exit 1; }
       (cd "$SRC" && find "$part" -type f \( -name '*.java' -o -name '*.kt' \)) >> "$files" ;;
  esac
done
sort -u "$files" | while read -r f; do
  mkdir -p "$TARGET/parts/$(dirname "$f")"; ln -sf "$SRC/$f" "$TARGET/parts/$f"
done
echo "parts: $(sort -u "$files" | wc -l) files of src/main/java in the build"
rm -f "$files"

extract() {      # $1 = zip file, $2 = destination directory
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}
unpack_list() {   # $1 = list file (path-separated), $2 = aar dir, $3 = classes dir
  local list=$1 out=$2 classes=$3 aar name dir
  mkdir -p "$out" "$classes"; : > "$out/.order"
  [ -s "$list" ] || return 0
  { tr ":" "\n" < "$list"; echo; } | while read -r aar; do
    [ -n "$aar" ] || continue
    name="$(basename "$aar" .aar)-$(printf %s "$aar" | cksum | cut -d' ' -f1)"
    dir="$out/$name"
    if [ ! -f "$dir/.stamp" ] || [ "$aar" -nt "$dir/.stamp" ] || [ ! -f "$classes/.unpacked-$name" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      extract "$aar" "$dir"
      for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$j" ] && extract "$j" "$classes"
      done
      rm -f "$classes/META-INF/MANIFEST.MF"
      touch "$dir/.stamp" "$classes/.unpacked-$name"
    fi
    echo "$dir" >> "$out/.order"
  done
}
shopt -s nullglob
unpack_list "$TARGET/aars.txt" "$TARGET/aars" "$TARGET/classes"
unpack_list "$TARGET/test-aars.txt" "$TARGET/test-aars" "$TARGET/test-classes"

# 3. resources
RES=()
IFS=: read -ra _dirs <<< "$APP_RES"
for r in "${_dirs[@]}"; do [ -d "$BASEDIR/$r" ] && RES+=(-S "$BASEDIR/$r"); done
ASSETS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSETS+=(-A "$BASEDIR/src/main/assets")
PKGS=()
while read -r d; do
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && RES+=(-S "$d/res")
  [ -n "$(ls -A "$d/assets" 2>/dev/null)" ] && ASSETS+=(-A "$d/assets")
  if [ -f "$d/AndroidManifest.xml" ] && { [ -s "$d/R.txt" ] || [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; }; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done < "$TARGET/aars/.order"
MANIFEST_PKG=$(grep -o 'package="[^"]*"' "$BASEDIR/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
EXTRA=$( { tr ':' '\n' <<< "$APP_EXTRA"; printf '%s\n' "${PKGS[@]-}"; } \
         | awk -v m="$MANIFEST_PKG" 'NF && $0 != m && !seen[$0]++' | paste -sd: -)
R="$TARGET/generated-sources/r"
rm -rf "$R"; mkdir -p "$R"
aapt package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${RES[@]}" "${ASSETS[@]}" \
  --extra-packages "$EXTRA" \
  -J "$R" \
  -F "$TARGET/app.ap_"

# R2: what ButterKnife's build plugin made for library modules, the app's R with its ids as fields
for pkg in com.belvabex.mine com.belvabex.neighbours com.belvabex.setting com.wi.share.guangfa.purse \
    com.selratro.qw.greencitysdk com.belvabex.applet com.belvabex.butler com.belvabex.life com.belvabex.user \
    com.welravik.property.payment com.belvabex.bulter.tenement com.belvabex.common com.belvabex.organization; do
  r="$R/${pkg//.//}/R.java"
  [ -f "$r" ] || continue
  sed -e 's/^public final class R {/public final class R2 {/' "$r" > "${r%R.java}R2.java"
done
