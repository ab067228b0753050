#!/usr/bin/env bash
# Build step called by pom.xml (generate-sources): unpacks the AAR dependencies, links the app's and the
# libraries' resources with aapt 1 and checks that the committed R.java keeps the ids aapt gives.
set -euo pipefail
t=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf $t/aar $t/test-aar $t/generated-sources/r
mkdir -p $t/aar $t/test-aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r

# Each AAR's classes.jar and libs/*.jar go into the classes folder, as a Gradle build would merge them;
# test-aars holds the test scope's AARs, the app's among them, which stay in aars only.
unpack() { # $1: folder of .aar files, $2: where to unpack them, $3: classes folder
  for aar in $t/$1/*.aar; do
    [ "$1" = test-aars ] && [ -f "$t/aars/$(basename "$aar")" ] && continue
    dir=$2/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$3"; fi
    done
  done
  rm -rf "$3/module-info.class" "$3/META-INF/versions"
}
unpack aars $t/aar $t/classes
unpack test-aars $t/test-aar $t/test-classes

# aapt 1 (API 29) rejects <id name=".."/>, qualifiers from v30 on and android:lStar.
find $t/aar -type d -regex '.*/res/[a-z-]*-v\(3[0-9]\|[4-9][0-9]\)' -prune -exec rm -rf {} +
find $t/aar -path '*/res/*' -name '*.xml' -exec sed -i -e 's/<id name="\([^"]*\)" *\/>/<item type="id" name="\1"\/>/g' -e '/android:lStar/d' {} +

libraries=() packages=()
for dir in $t/aar/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    libraries+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res \
  "${libraries[@]}" -I $framework -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)"

# The committed R.java is the app's R: every id it holds must be the one aapt gave.
python3 - src/main/java/com/welrelix/milyonerbilgi/R.java $t/generated-sources/r/com/welrelix/milyonerbilgi/R.java <<'EOF'
import re, sys
def ids(path):
    found, kind = {}, None
    for line in open(path):
        m = re.search(r'class (\w+)', line)
        if m: kind = m.group(1)
        m = re.search(r'static (?:final )?int (\w+) ?= ?(0x[0-9a-f]+|\d+);', line)
        if m: found[kind + '.' + m.group(1)] = int(m.group(2), 0)
    return found
committed, linked = ids(sys.argv[1]), ids(sys.argv[2])
wrong = [f'{k}: R.java {v:#x}, aapt {linked.get(k, 0):#x}' for k, v in committed.items() if linked.get(k) != v]
if wrong: sys.exit('aapt ids differ from R.java:\n' + '\n'.join(wrong))
EOF
rm $t/generated-sources/r/com/welrelix/milyonerbilgi/R.java

# Robolectric reads the linked resources and the manifest from this file.
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.welrelix.milyonerbilgi
EOF
