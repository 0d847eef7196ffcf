#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar: their classes go to target/classes, their res
# is compiled with src/main/res into target/resources.ap_ and R.java for every package.
set -e
out=target/generated-sources/r; mkdir -p $out target/classes
S=(); P=()
for f in target/aar/*.aar; do
  d=${f%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes -x 'META-INF/*'
  # Kotlin finds a library's top-level functions (lifecycleScope, ...) through its .kotlin_module.
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' -d target/classes 2>/dev/null || true; }
  # Old aapt knows ids only as <item type="id">, newer libraries write <id>.
  [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S+=(-S "$d/res"); P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
extra=$(IFS=:; echo "${P[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $out -F target/resources.ap_ --extra-packages "$extra"
# The sources that build: src/main/java less the paths in build-excludes.txt (those that do not compile yet).
rm -rf target/build-src && mkdir -p target/build-src
cp -r src/main/java/. target/build-src/
# The stand-ins for libraries no registry serves (stubs/<library>/, not the backend stubs/server/).
for d in stubs/*/; do if [ -d "$d" ] && [ "$d" != stubs/server/ ]; then cp -r "$d". target/build-src/; fi; done
grep -v '^#' build-excludes.txt | while read -r p; do [ -n "$p" ] && rm -rf "target/build-src/$p"; done
