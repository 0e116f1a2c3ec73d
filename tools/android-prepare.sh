#!/usr/bin/env bash
# Android glue for a plain-Maven build. Run by exec-maven-plugin in generate-sources, after
# maven-dependency-plugin copied the AAR files to $AAR_MAIN (compile/runtime scope) and $AAR_TEST (test scope).
#  1. unpack each AAR into its own folder (next to the .aar)
#  2. main AARs: classes.jar + libs/*.jar -> $CLASSES (target/classes: on the javac, kotlinc and surefire class paths)
#     test AARs (androidx.test:monitor, ...): classes.jar + libs/*.jar -> $TEST_CLASSES (surefire only)
#  3. aapt: R.java for the app package, $EXTRA_PACKAGES and every AAR that has resources or a non-empty R.txt,
#     and a resource APK ($APK) from the app's res/ + assets/ with every AAR's res/ + assets/ as overlays
#  4. com/android/tools/test_config.properties in $TEST_CLASSES for Robolectric (binary resources)
set -euo pipefail
: "${AAR_MAIN:?}" "${AAR_TEST:?}" "${CLASSES:?}" "${TEST_CLASSES:?}" "${GEN_DIR:?}" "${APK:?}"
: "${MANIFEST:?}" "${RES_DIR:?}" "${APP_PACKAGE:?}"
EXTRA_PACKAGES="${EXTRA_PACKAGES:-}"          # colon-separated, e.g. com.example.other
ASSETS_DIR="${ASSETS_DIR:-}"
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
AAPT="${AAPT:-aapt}"

need() { echo "android-prepare: $1 missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
command -v "$AAPT" >/dev/null || need "$AAPT"
command -v unzip >/dev/null || need unzip
[ -f "$FRAMEWORK_RES" ] || need "$FRAMEWORK_RES"

has_files() { [ -d "$1" ] && [ -n "$(find "$1" -type f -print -quit)" ]; }
manifest_package() { sed -n '/[[:space:]]package="/{s/.*[[:space:]]package="\([^"]*\)".*/\1/p;q;}' "$1"; }

# unpack_aars <dir with *.aar> <class output dir>: writes "<res|-> <assets|-> <package|->" lines to fd 3
unpack_aars() {
  local src="$1" out="$2" aar dir jar res assets pkg
  mkdir -p "$out"
  shopt -s nullglob
  for aar in "$src"/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out"; fi
    done
    res=-; assets=-; pkg=-
    if has_files "$dir/res"; then res="$dir/res"; fi
    if has_files "$dir/assets"; then assets="$dir/assets"; fi
    # library code reads its own <package>.R: generate it when the AAR has resources or R.txt symbols
    if [ "$res" != - ] || [ -s "$dir/R.txt" ]; then pkg="$(manifest_package "$dir/AndroidManifest.xml")"; fi
    echo "$res $assets ${pkg:--}" >&3
  done
}

LIBS="$(mktemp)"; trap 'rm -f "$LIBS"' EXIT
unpack_aars "$AAR_MAIN" "$CLASSES" 3>"$LIBS"
unpack_aars "$AAR_TEST" "$TEST_CLASSES" 3>/dev/null

# the app's own dirs first: with several -S/-A, aapt keeps the first (left-most) definition
res_args=(-S "$RES_DIR")
asset_args=()
if [ -n "$ASSETS_DIR" ] && [ -d "$ASSETS_DIR" ]; then asset_args+=(-A "$ASSETS_DIR"); fi
packages="$EXTRA_PACKAGES"
while read -r res assets pkg; do
  if [ "$res" != - ]; then res_args+=(-S "$res"); fi
  if [ "$assets" != - ]; then asset_args+=(-A "$assets"); fi
  if [ "$pkg" != - ]; then packages="$packages:$pkg"; fi
done < <(sort "$LIBS")
packages="$(tr ':' '\n' <<<"$packages" | awk -v app="$APP_PACKAGE" 'NF && $0 != app && !seen[$0]++' | paste -sd: -)"
extra_args=()
if [ -n "$packages" ]; then extra_args=(--extra-packages "$packages"); fi

rm -rf "$GEN_DIR"; mkdir -p "$GEN_DIR" "$(dirname "$APK")"
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$GEN_DIR" \
  "${extra_args[@]}" \
  -F "$APK"
{ set +x; } 2>/dev/null

# Robolectric (binary resources) needs only android_resource_apk: it reads the compiled manifest
# (package, application class, activities, themes), resources and assets from that APK.
# The other keys are what the Android Gradle plugin writes too; Robolectric works without them.
cfg="$TEST_CLASSES/com/android/tools/test_config.properties"
mkdir -p "$(dirname "$cfg")"
{
  echo "android_resource_apk=$APK"
  echo "android_merged_manifest=$MANIFEST"
  echo "android_custom_package=$APP_PACKAGE"
} > "$cfg"
echo "android-prepare: $(ls "$AAR_MAIN"/*.aar 2>/dev/null | wc -l) main AARs, $(ls "$AAR_TEST"/*.aar 2>/dev/null | wc -l) test AARs; R for $APP_PACKAGE${packages:+:$packages}"

# butterknife's R2 (made by its Gradle plugin in a real build): the same constants as R, for each $R2_PACKAGES name
for pkg in $(tr ':' ' ' <<<"${R2_PACKAGES:-}"); do
  r="$GEN_DIR/${pkg//.//}/R.java"
  sed 's/^public final class R {/public final class R2 {/' "$r" > "${r%R.java}R2.java"
done
