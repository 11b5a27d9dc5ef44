#!/usr/bin/env bash
# Build pre-step (Maven generate-sources): links the listed sources, unpacks the AAR libraries and
# makes R.java and resources.ap_ with Debian's aapt. Usage: android-prep.sh TARGET_DIR APP_PACKAGE ANDROID_ALL_JAR
set -euo pipefail
target=$1 pkg=$2 android_all=$3
root=$(cd "$(dirname "$0")/.." && pwd)
fw=/usr/share/android-framework-res/framework-res.apk

# 1. The sources that build-sources.txt lists (files, folders or globs), linked into one tree.
src=$target/listed-src
rm -rf "$src"; mkdir -p "$src"
link() { local rel=${1#*/java/}; mkdir -p "$src/$(dirname "$rel")"; ln -sf "$root/$1" "$src/$rel"; }
cd "$root"
while read -r line; do
  line=${line%%#*}; line=$(echo "$line" | xargs)
  [ -n "$line" ] || continue
  for p in $line; do
    if [ -d "$p" ]; then
      while read -r f; do link "$f"; done < <(find "$p" -name '*.java' -o -name '*.kt')
    elif [ -f "$p" ]; then link "$p"
    else echo "build-sources.txt: no such file: $p" >&2; exit 1
    fi
  done
done < build-sources.txt

# 2. AAR classes into the output folders (main and test), once per set of AARs.
for scope in main test; do
  out=$target/classes; [ $scope = test ] && out=$target/test-classes
  mkdir -p "$out"
  for aar in "$target"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    [ -d "$dir" ] && [ "$dir" -nt "$aar" ] && continue
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
    for j in "$dir"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$out"; done
    # aapt v1 does not read the <id name=".."/> shorthand.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    fi
  done
done

# 3. android: attributes that Debian's framework-res (API 29) lacks, with their real ids.
resdirs=(-S "$root/src/main/res")
pkgs=()
for dir in "$target"/aar/main/*/; do
  [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
  m=$dir/AndroidManifest.xml
  [ -f "$m" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)")
done
extra=$target/fw-extra
if [ ! -f "$extra/fw-extra.apk" ]; then
  mkdir -p "$extra/res/values"
  used=$(grep -rhoE 'android:[a-zA-Z_]+' "$root/src/main/res" "$target"/aar/main/*/res 2>/dev/null | sort -u | sed 's/android://')
  known=$(aapt dump resources "$fw" 2>/dev/null | sed -n 's/.*android:attr\/\([a-zA-Z_]*\):.*/\1/p' | sort -u)
  consts=$(javap -constants -cp "$android_all" 'android.R$attr' | sed -n 's/.*int \([a-zA-Z_]*\) = \(-\?[0-9]*\);/\1 \2/p')
  {
    echo '<resources>'
    for a in $(comm -23 <(echo "$used") <(echo "$known")); do
      id=$(echo "$consts" | awk -v a="$a" '$1==a {print $2}')
      [ -n "$id" ] || continue
      printf '<attr name="%s" format="reference|string|color|dimension|boolean|integer|float|fraction"/>\n' "$a"
      printf '<public type="attr" name="%s" id="0x%08x"/>\n' "$a" "$id"
    done
    echo '</resources>'
  } > "$extra/res/values/attrs.xml"
  printf '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n' > "$extra/AndroidManifest.xml"
  aapt package -f -x -M "$extra/AndroidManifest.xml" -S "$extra/res" -I "$fw" -F "$extra/fw-extra.apk" 2>&1 | grep -v 'beyond type entryCount' || true
fi

# 4. R.java for the app and every AAR package, and the resource table Robolectric loads.
gen=$target/generated-sources/aapt
rm -rf "$gen" "$target/resources.ap_"; mkdir -p "$gen"
extras=$(printf '%s\n' "${pkgs[@]}" | grep -v "^$pkg\$" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors --min-sdk-version 21 --target-sdk-version 34 \
  -M "$root/src/main/AndroidManifest.xml" -I "$fw" -I "$extra/fw-extra.apk" "${resdirs[@]}" \
  -J "$gen" --extra-packages "$extras" -F "$target/resources.ap_" 2>&1 \
  | grep -v -e 'beyond type entryCount' -e 'Invalid ID' || true
[ -f "$target/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }

cfg=$target/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=$pkg
EOF

# 5. The PSP barcode reader's native stand-in (stubs/native) and the C++ runtime it names, for java.library.path.
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$target/native"
cc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" "$root/stubs/native/pspbarcodereader.c" -o "$target/native/libpspbarcodereader.so"
cc -shared -fPIC -x c /dev/null -o "$target/native/libc++_shared.so"
