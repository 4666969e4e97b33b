#!/usr/bin/env python3
"""Repairs the AARs' res/ (copied under the folder given) where Debian's aapt 10 refuses it:
- <id name="x"/> in values, written <item type="id" name="x"/>;
- aapt2's <macro> values: each @macro/x reference takes the macro's value, and the macros go;
- folders for API 30 and later (-v30, -v31 ...), which name what framework-res 29 lacks, go: Robolectric
  falls back to the folders for earlier APIs;
- a dimen that holds a fraction (30%) is declared an item of format fraction;
- a layout's @id/x that comes before its @+id/x is written @+id/x;
- an attr that one declare-styleable names twice (constraintlayout) is named once, and a framework attr
  (android:x) that it names is not given a format again."""
import os, re, shutil, sys

root = sys.argv[1]
for lib in os.listdir(root):
    for folder in os.listdir(os.path.join(root, lib)):
        m = re.search(r"-v(\d+)$", folder)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(root, lib, folder))
paths = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith(".xml")]
texts = {p: open(p, encoding="utf-8").read() for p in paths}

MACRO = re.compile(r"<macro\s+name=\"([^\"]+)\"\s*>(.*?)</macro>\s*", re.S)
macros = {}
for t in texts.values():
    for m in MACRO.finditer(t):
        macros[m.group(1)] = m.group(2).strip()
def expand(value, depth=0):
    return re.sub(r"@macro/([\w.]+)", lambda m: expand(macros.get(m.group(1), m.group(0)), depth + 1) if depth < 10 else m.group(0), value)

def dedupe_styleables(text):
    def one(m):
        seen = set()
        def attr(a):
            name = a.group(1)
            if name in seen:
                return ""
            seen.add(name)
            return a.group(0)
        body = re.sub(r"<attr\b[^>]*\bname=\"([^\"]+)\"[^>]*?(?:/>|>.*?</attr>)", attr, m.group(0), flags=re.S)
        return re.sub(r"<attr\s+format=\"[^\"]*\"\s+name=\"(android:[^\"]+)\"", r'<attr name="\1"', body)
    return re.sub(r"<declare-styleable\b.*?</declare-styleable>", one, text, flags=re.S)

for p, text in texts.items():
    new = text
    if os.path.basename(os.path.dirname(p)).startswith("values"):
        new = re.sub(r"<id\s+name=", '<item type="id" name=', new)
        new = MACRO.sub("", new)
        new = dedupe_styleables(new)
        new = re.sub(r"<dimen name=\"([^\"]+)\">([\d.]+%)</dimen>", r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    if os.path.basename(os.path.dirname(p)).startswith("layout"):
        new = re.sub(r"=\"@id/", '="@+id/', new)
    if "@macro/" in new:
        new = expand(new)
    if new != text:
        open(p, "w", encoding="utf-8").write(new)
