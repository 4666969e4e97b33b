#!/usr/bin/env python3
"""Lists the files of src/main/java that the build can take next: those that the whole-tree log
(target/whole.log) shows without error and whose uses (imports, and names of their own package) are
such files too, or already in the build. Prints Ant patterns for build/list.txt.
  python3 build/candidates.py target/whole.log > /tmp/new.txt"""
import os, re, sys

SRC = "src/main/java/"
log = sys.argv[1] if len(sys.argv) > 1 else "target/whole.log"
files = []
for d, _, fs in os.walk(SRC):
    for f in fs:
        if f.endswith((".kt", ".java")):
            files.append(os.path.relpath(os.path.join(d, f), SRC))
fileset = set(files)

def rel(path):
    bits = path.split("/")
    for i in range(len(bits)):
        r = "/".join(bits[i:])
        if r in fileset:
            return r
    return None

bad = set()
LOC = re.compile(r"((?:file://)?/?[\w./$-]+\.(?:kt|java))")
for line in open(log, errors="replace"):
    if re.search(r"\berror:|^\[ERROR\]|^e: ", line) or "While analysing" in line:
        m = LOC.search(line)
        if m and rel(m.group(1).replace("file://", "")):
            bad.add(rel(m.group(1).replace("file://", "")))
for l in open("build/out.txt"):
    l = l.strip()
    if l and not l.startswith("#"):
        bad.add(l)

# what each file declares (package + top-level class names), and what it uses
pkg_of, decl, by_pkg = {}, {}, {}
text = {}
for f in files:
    t = open(SRC + f, errors="replace").read()
    text[f] = t
    m = re.search(r"^\s*package\s+([\w.]+)", t, re.M)
    p = m.group(1) if m else ""
    pkg_of[f] = p
    names = set(re.findall(r"^(?:[\w@ ]*\s)?(?:class|interface|object|enum|typealias|fun(?:\s+<[^>]*>)?(?:\s+[\w.<>?]+\.)?|val|var)\s+`?(\w+)", t, re.M))
    names.add(os.path.basename(f).split(".")[0])
    decl[f] = names
    for n in names:
        by_pkg.setdefault((p, n), set()).add(f)

deps = {}
for f in files:
    t, p = text[f], pkg_of[f]
    d = set()
    for imp in re.findall(r"^\s*import\s+(?:static\s+)?([\w.]+)", t, re.M):
        parts = imp.split(".")
        for i in range(len(parts) - 1, 0, -1):
            key = (".".join(parts[:i]), parts[i])
            if key in by_pkg:
                d |= by_pkg[key]
                break
    # names written out in full in the code (com.x.y.Z.member) count as uses too
    for seq in set(re.findall(r"\b[a-z]\w*(?:\.[A-Za-z_]\w*)+", t)):
        parts = seq.split(".")
        for i in range(len(parts) - 1, 0, -1):
            key = (".".join(parts[:i]), parts[i])
            if key in by_pkg:
                d |= by_pkg[key]
                break
    words = set(re.findall(r"\b[A-Za-z_]\w*\b", t))
    for w in words:
        d |= by_pkg.get((p, w), set())
    d.discard(f)
    deps[f] = d

good = set(f for f in files if f not in bad)
changed = True
while changed:
    changed = False
    for f in list(good):
        if not deps[f] <= good:
            good.discard(f)
            changed = True
for f in sorted(good):
    print(f)
