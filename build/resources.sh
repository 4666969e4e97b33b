#!/usr/bin/env bash
# Runs in generate-sources (pom.xml): puts the unpacked AARs' classes where the compilers and Robolectric see
# them, and has Debian's aapt write R.java (com.application.zomato and every other R package the code or the
# libraries read) and the resource apk that Robolectric loads, from src/main/res and the AARs' res.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar
fixed=$target/aar-res
gen=$target/generated-sources/r
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

# the AARs (copied by maven-dependency-plugin): classes.jar, libs, res and manifest of each
mkdir -p "$aars"
for aar in "$target"/aar-files/*.aar; do
  dir=$aars/$(basename "$aar" .aar)
  [ -d "$dir" ] || unzip -qo "$aar" classes.jar "libs/*" "res/*" AndroidManifest.xml -d "$dir" >/dev/null 2>&1 || mkdir -p "$dir"
done

# the AARs' classes (with their META-INF/*.kotlin_module, which kotlinc reads for top-level functions), unpacked once into target/aar-classes (again when an AAR is unpacked anew: its folder is newer than the stamp, its jar keeps the AAR's date), then copied into a fresh target/classes, which is
# on every classpath that follows (kotlinc, javac, surefire) and so holds no class of an earlier build
stamp=$target/aar-classes.stamp
if [ ! -e "$stamp" ] || [ ! -d "$target/aar-classes" ] || [ -n "$(find "$aars" -mindepth 1 -maxdepth 1 -newer "$stamp" -print -quit)" ]; then
  rm -rf "$target/aar-classes"; mkdir -p "$target/aar-classes"
  for jar in "$aars"/*/classes.jar "$aars"/*/libs/*.jar; do
    [ ! -e "$jar" ] || unzip -qo "$jar" -x "META-INF/MANIFEST.MF" "META-INF/*.SF" "META-INF/*.RSA" "META-INF/*.DSA" -d "$target/aar-classes" >/dev/null 2>&1 || true
  done
  touch "$stamp"
fi
rm -rf "$target/classes"
cp -r "$target/aar-classes" "$target/classes"

# the AARs' res, repaired where Debian's aapt (10.0.0, framework API 29) refuses them
rm -rf "$fixed"; mkdir -p "$fixed"
packages=(com.appsflyer com.zomato.ui.lib com.zomato.android.zmediakit)
resdirs=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$fixed/$name"
    resdirs+=(-S "$fixed/$name")
  fi
done
python3 "$base/build/fixres.py" "$fixed"

# android:lStar (API 31), which androidx.core names and framework-res 29 lacks, from a second framework apk
aapt package -f -x -M "$base/build/framework-extra/AndroidManifest.xml" -S "$base/build/framework-extra/res" \
  -F "$target/framework-extra.apk"

mkdir -p "$gen"
extra=$(printf '%s\n' "${packages[@]}" | grep -vx com.application.zomato | sort -u | paste -sd:)
aapt package -f -m --non-constant-id --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" \
  -I "$framework" -I "$target/framework-extra.apk" -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"
