#!/usr/bin/env bash
# Unpacks the AAR libraries Maven copied to <build dir>/aars, puts their classes on the class path
# (<build dir>/classes), and runs Debian's aapt over the app's and the libraries' resources: R.java for the app
# package and every library package, plus the resource APK and the config that Robolectric reads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
out=${1:-$base/target}
aars=$out/aars
unpacked=$out/aar-unpacked
classes=$out/classes
gen=$out/generated-sources/r
mkdir -p "$unpacked" "$classes" "$gen" "$out/test-classes/com/android/tools"
res_args=(); packages=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*'
    done
    touch "$dir/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
done
packages+=(com.brarotix.base com.ry.android.base)
extra=$(IFS=:; echo "${packages[*]}")
mkdir -p "$base/src/main/assets"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" \
  --extra-packages "$extra" \
  -J "$gen" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.ai.cdpf.teacher
PROPS
# Key pair of the stand-in server's HTTPS side (stubs/server); the test JVM trusts it.
san="dns:www.teacher-app.example,dns:www.teacher-api.example,dns:www.app-host.example,dns:www.service-host-cn.example,dns:www.service.example,dns:uc.qbox.me,dns:localhost"
if [ ! -f "$out/standin.jks" ] || [ "$(cat "$out/standin.san" 2>/dev/null)" != "$san" ]; then
  rm -f "$out/standin.jks"
  keytool -genkeypair -keystore "$out/standin.jks" -storepass changeit -keypass changeit -alias standin \
    -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=standin" \
    -ext "SAN=$san" >/dev/null 2>&1
  echo "$san" > "$out/standin.san"
fi
