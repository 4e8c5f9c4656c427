#!/usr/bin/env bash
# Run by Maven in generate-sources: builds the bundled databases from src/main/sql, unpacks the
# AARs that copy-dependencies left in target/aars and target/test-aars, links all resources with
# Debian's aapt and writes R for the app's packages and for each library package.
set -euo pipefail
cd "$(dirname "$0")"
T=target
W=$T/aar
GEN=$T/generated-sources/r
rm -rf "$W" "$GEN" "$T/assets"
mkdir -p "$W" "$GEN" "$T/assets" "$T/classes" "$T/test-classes"

for sql in src/main/sql/*.sql; do
  python3 -c 'import sqlite3, sys; c = sqlite3.connect(sys.argv[2]); c.executescript(open(sys.argv[1], encoding="utf-8").read()); c.commit()' \
    "$sql" "$T/assets/$(basename "$sql" .sql).db"
done

unpack() { # aar, classes folder
  local d="$W/$(basename "$1" .aar)"
  unzip -q -o "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null
  return 0
}
for aar in $T/test-aars/*.aar; do unpack "$aar" "$T/test-classes"; done
res=()
packages=()
for aar in $T/aars/material-*.aar $(ls $T/aars/*.aar | grep -v '/material-'); do
  unpack "$aar" "$T/classes"
  d="$W/$(basename "$aar" .aar)"
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  [ -d "$d/res" ] || continue
  # aapt v1 reads neither a format on an android: attr inside a declare-styleable nor @id/ before @+id/.
  find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e 's/<attr\s+format="[^"]*"\s+name="android:/<attr name="android:/g; s/(<attr\s+name="android:[^"]*")\s+format="[^"]*"/$1/g' {} +
  find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
  res+=(-S "$d/res")
done

app=com.alritor.module_main_englishlite
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -A "$T/assets" -F "$T/resources.ap_" -m -J "$GEN" \
  --extra-packages com.alritor.module_legacy:com.alritor.module_localization_app:com.alritor.module_configurations:com.alritor.module_advertising_a:com.alritor.module_grammar:com.alritor.module_paywall_d

# Each library reads its resources through an R of its own package: the app's R, not final.
for p in $(printf '%s\n' "${packages[@]}" | sort -u); do
  dir="$GEN/${p//.//}"
  [ -f "$dir/R.java" ] && continue
  mkdir -p "$dir"
  sed -e "s/^package $app;/package $p;/" -e 's/public static final int/public static int/' "$GEN/${app//.//}/R.java" > "$dir/R.java"
done
