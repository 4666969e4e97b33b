#!/usr/bin/env bash
# The whole-tree compile: every file of src/main/java (but build/out.txt) through kotlinc with the build's
# classpath; its log, cut where Maven starts repeating the errors, is target/whole.log for ../shared/report.
# Extra arguments go to Maven (e.g. -Dsrc.skip=a/B.kt to leave a file that crashes the compiler out of a run).
cd "$(dirname "$0")/.."
MAVEN_OPTS="-Xss8m" mvn -B compile "$@" 2>&1 | sed '/BUILD FAILURE/q' > target/whole.log.tmp
mv target/whole.log.tmp target/whole.log
tail -1 target/whole.log
