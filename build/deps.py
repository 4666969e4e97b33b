#!/usr/bin/env python3
"""Resolves the outside libraries that build/libraries.txt names, the way Gradle does (the highest version
that any of them asks for wins), and prints the <dependency> entries that pom.xml holds between its
'resolved libraries' markers: each one with its transitive dependencies excluded, since Maven's own
resolution refuses the Android libraries' version ranges and names their AARs as jars.
Run: python3 build/deps.py > /tmp/deps.xml, then paste it between the markers."""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = "https://repo.maven.apache.org/maven2"
CACHE = os.path.expanduser("~/.m2/repository")
here = os.path.dirname(os.path.abspath(__file__))

def fetch(g, a, v, ext):
    path = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    local = os.path.join(CACHE, path)
    if os.path.exists(local):
        return open(local, "rb").read()
    try:
        data = urllib.request.urlopen(f"{REPO}/{path}", timeout=60).read()
    except Exception:
        return None
    os.makedirs(os.path.dirname(local), exist_ok=True)
    open(local, "wb").write(data)
    return data

def strip(tag):
    return tag.split("}")[-1]

def child(e, name):
    for c in e:
        if strip(c.tag) == name:
            return c
    return None

def text(e, name, default=None):
    c = child(e, name) if e is not None else None
    return c.text.strip() if c is not None and c.text else default

poms = {}
def pom(g, a, v):
    key = (g, a, v)
    if key not in poms:
        data = fetch(g, a, v, "pom")
        poms[key] = ET.fromstring(data) if data else None
    return poms[key]

def model(g, a, v):
    """properties, managed versions and dependencies of a pom, its parents' merged in"""
    root = pom(g, a, v)
    if root is None:
        return None
    props, managed = {}, {}
    parent = child(root, "parent")
    if parent is not None:
        pm = model(text(parent, "groupId"), text(parent, "artifactId"), text(parent, "version"))
        if pm:
            props.update(pm["props"]); managed.update(pm["managed"])
    props.update({"project.version": v, "project.groupId": g, "pom.version": v, "version": v})
    pr = child(root, "properties")
    if pr is not None:
        for p in pr:
            props[strip(p.tag)] = (p.text or "").strip()
    def subst(s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    dm = child(root, "dependencyManagement")
    if dm is not None and child(dm, "dependencies") is not None:
        for d in child(dm, "dependencies"):
            dg, da, dv = (subst(text(d, k, "")) for k in ("groupId", "artifactId", "version"))
            if text(d, "scope") == "import":
                bm = model(dg, da, dv)
                if bm:
                    managed.update(bm["managed"])
            else:
                managed[(dg, da)] = dv
    deps = []
    ds = child(root, "dependencies")
    if ds is not None:
        for d in ds:
            if text(d, "scope", "compile") not in ("compile", "runtime") or text(d, "optional") == "true":
                continue
            dg, da = subst(text(d, "groupId")), subst(text(d, "artifactId"))
            dv = subst(text(d, "version", "") or managed.get((dg, da), ""))
            excl = set()
            ex = child(d, "exclusions")
            if ex is not None:
                for x in ex:
                    excl.add((text(x, "groupId"), text(x, "artifactId")))
            deps.append((dg, da, dv, excl))
    return {"props": props, "managed": managed, "deps": deps,
            "packaging": subst(text(root, "packaging", "jar"))}

def plain(v):
    m = re.match(r"[\[(]([^,\])]*)", v)
    return m.group(1) if m else v

def vkey(v):
    return [int(p) if p.isdigit() else -1 if p in ("alpha", "beta", "rc") else 0
            for p in re.split(r"[.\-]", re.sub(r"(\d)([a-z])", r"\1.\2", v.lower()))]

wanted, pinned = [], {}
for line in open(os.path.join(here, "libraries.txt")):
    line = line.split("#")[0].strip()
    if line:
        g, a, v = line.split(":")[:3]
        scope = line.split(":")[3] if line.count(":") >= 3 else "compile"
        wanted.append((g, a, v, scope))
        pinned[(g, a)] = v

chosen, queue, edges = {}, [], {}
for g, a, v, s in wanted:
    chosen[(g, a)] = v
    queue.append((g, a, v, frozenset()))
seen = set()
while queue:
    g, a, v, excl = queue.pop()
    if (g, a, v) in seen or chosen.get((g, a)) != v:
        continue
    seen.add((g, a, v))
    m = model(g, a, v)
    if m is None:
        print(f"<!-- no pom: {g}:{a}:{v} -->", file=sys.stderr)
        continue
    for dg, da, dv, dex in m["deps"]:
        if (dg, da) in excl or (dg, "*") in excl or ("*", "*") in excl or not dv:
            continue
        edges.setdefault((g, a, v), set()).add((dg, da))
        dv = pinned.get((dg, da)) or plain(dv)
        cur = chosen.get((dg, da))
        if cur and vkey(cur) >= vkey(dv) and (dg, da) not in pinned:
            dv = cur
        chosen[(dg, da)] = dv
        queue.append((dg, da, dv, frozenset(excl | dex)))

# the scope: compile where a compile library reaches it, else that of the root that does
scope_of = {}
for want in ("provided", "compile", "test"):
    stack = [(g, a) for g, a, v, s in wanted if s == want]
    while stack:
        ga = stack.pop()
        if ga in scope_of and scope_of[ga] != "provided":
            continue
        scope_of[ga] = "compile" if scope_of.get(ga) == "provided" and want == "compile" else scope_of.get(ga, want)
        stack.extend(edges.get(ga + (chosen[ga],), ()))

for (g, a), v in sorted(chosen.items()):
    m = model(g, a, v)
    pk = m["packaging"] if m else "jar"
    typ = "aar" if pk == "aar" else "jar"
    if typ == "jar" and fetch(g, a, v, "jar") is None and fetch(g, a, v, "aar") is not None:
        typ = "aar"
    s = scope_of.get((g, a), "compile")
    if g == "org.robolectric" and a == "android-all":
        s = "provided"
    print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
          + (f"<type>{typ}</type>" if typ != "jar" else "")
          + (f"<scope>{s}</scope>" if s != "compile" else "")
          + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
