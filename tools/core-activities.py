#!/usr/bin/env python3
"""Writes the <activity> lines of the app's core into src/main/AndroidManifest.xml.

The core's compiled set is the pom.xml lines after `<!-- part: core -->` (the `core:` blocks): Kotlin
sourceDirs (files or folders) and javac includes (files or globs). Every non-abstract class among those
files whose superclass chain reaches android.app.Activity gets one line, between the markers
`<!-- core: activities (tools/core-activities.py) -->` and `<!-- core: activities end -->`.
Superclasses are followed through the sources (src/main/java, stubs) and, outside them, through the
class files of target/classes and of the jars in /work/knot/cp.txt (when present).
Run from the repository root after each merge of the core: `python3 tools/core-activities.py`.
"""
import fnmatch
import glob
import os
import re
import struct
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
ROOTS = [SRC, os.path.join(ROOT, 'stubs')]
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
BEGIN = '<!-- core: activities (tools/core-activities.py) -->'
END = '<!-- core: activities end -->'
THEME = '@style/DefaultTheme'  # ThemeUtils' default theme
ACTIVITY = 'android.app.Activity'


def core_files():
    """The .java/.kt files the pom's core blocks list."""
    pom = open(os.path.join(ROOT, 'pom.xml'), encoding='utf-8').read()
    files = set()
    for block in pom.split('<!-- part: core -->')[1:]:
        block = re.split(r'</sourceDirs>|</includes>', block)[0]
        for d in re.findall(r'<sourceDir>\$\{project\.basedir\}/([^<]+)</sourceDir>', block):
            p = os.path.join(ROOT, d)
            if os.path.isfile(p):
                files.add(p)
            else:
                files.update(glob.glob(os.path.join(p, '**/*.kt'), recursive=True))
        for inc in re.findall(r'<include>([^<]+)</include>', block):
            pat = os.path.join(SRC, inc)
            if '*' in inc:
                base = os.path.join(SRC, inc.split('*')[0])
                for dp, _, fs in os.walk(base if os.path.isdir(base) else os.path.dirname(base)):
                    for f in fs:
                        full = os.path.join(dp, f)
                        if fnmatch.fnmatch(os.path.relpath(full, SRC), inc.replace('**/', '*')) or \
                                fnmatch.fnmatch(os.path.relpath(full, SRC), inc):
                            files.add(full)
            elif os.path.isfile(pat):
                files.add(pat)
    return sorted(f for f in files if f.endswith(('.java', '.kt')))


def strip_comments(text):
    text = re.sub(r'/\*.*?\*/', ' ', text, flags=re.S)
    return re.sub(r'//[^\n]*', ' ', text)


def parse(path):
    """(package, imports, [(name, abstract, super simple-or-qualified name)]) of a source file."""
    text = strip_comments(open(path, encoding='utf-8', errors='replace').read())
    m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
    pkg = m.group(1) if m else ''
    imports = re.findall(r'^\s*import\s+([\w.]+(?:\.\*)?)', text, re.M)
    classes = []
    if path.endswith('.java'):
        for m in re.finditer(r'^((?:(?:public|protected|private|abstract|final|static)\s+)*)class\s+(\w+)'
                             r'(?:\s*<[^{]*?>)?\s+extends\s+([\w.]+)', text, re.M):
            if 'static' in m.group(1) or m.group(0).startswith((' ', '\t')):
                continue  # nested classes: none of them is an activity
            classes.append((m.group(2), 'abstract' in m.group(1), m.group(3)))
    else:
        for m in re.finditer(r'^((?:(?:public|internal|private|abstract|open|final|data|sealed)\s+)*)class\s+(\w+)',
                             text, re.M):
            i, depth, n = m.end(), 0, len(text)
            while i < n:  # skip type parameters and the primary constructor, up to ':' or the body
                c = text[i]
                if c in '(<':
                    depth += 1
                elif c in ')>':
                    depth -= 1
                elif depth == 0 and c in '{:':
                    break
                elif depth == 0 and c == '\n' and text[i + 1:].lstrip()[:1] not in (':', '('):
                    break
                i += 1
            if i < n and text[i] == ':':
                sm = re.match(r'\s*([\w.]+)\s*\(', text[i + 1:])
                if sm:
                    classes.append((m.group(2), 'abstract' in m.group(1), sm.group(1)))
    return pkg, imports, classes


SOURCE_INDEX = {}  # fqn -> source path, built lazily per package


def source_for(fqn):
    rel = fqn.replace('.', '/')
    for r in ROOTS:
        for ext in ('.java', '.kt'):
            p = os.path.join(r, rel + ext)
            if os.path.isfile(p):
                return p
    # Kotlin files may hold classes under other file names
    pkg, _, name = fqn.rpartition('.')
    for r in ROOTS:
        d = os.path.join(r, pkg.replace('.', '/'))
        if os.path.isdir(d):
            for f in os.listdir(d):
                if f.endswith('.kt') and re.search(r'\bclass\s+' + name + r'\b',
                                                   open(os.path.join(d, f), encoding='utf-8', errors='replace').read()):
                    return os.path.join(d, f)
    return None


def resolve(name, pkg, imports):
    if '.' in name and name[0].islower():
        return name
    head = name.split('.')[0]
    for imp in imports:
        if imp.endswith('.' + head):
            return imp + name[len(head):]
    if source_for(pkg + '.' + head) or class_bytes(pkg + '.' + head):
        return pkg + '.' + name
    for imp in imports:
        if imp.endswith('.*') and (source_for(imp[:-1] + head) or class_bytes(imp[:-1] + head)):
            return imp[:-1] + name
    if class_bytes('java.lang.' + head):
        return 'java.lang.' + head
    return pkg + '.' + name  # unresolved: same package


JARS = None


def class_bytes(fqn):
    global JARS
    rel = fqn.replace('.', '/') + '.class'
    p = os.path.join(ROOT, 'target/classes', rel)
    if os.path.isfile(p):
        return open(p, 'rb').read()
    if JARS is None:
        JARS = []
        cp = '/work/knot/cp.txt'
        if os.path.isfile(cp):
            for j in open(cp).read().strip().split(':'):
                if j.endswith('.jar') and os.path.isfile(j):
                    try:
                        JARS.append(zipfile.ZipFile(j))
                    except zipfile.BadZipFile:
                        pass
    for z in JARS:
        try:
            return z.read(rel)
        except KeyError:
            pass
    return None


def binary_super(data):
    """Superclass name of a class file."""
    count = struct.unpack('>H', data[8:10])[0]
    pool, i, k = {}, 10, 1
    while k < count:
        tag = data[i]
        if tag == 1:
            ln = struct.unpack('>H', data[i + 1:i + 3])[0]
            pool[k] = data[i + 3:i + 3 + ln].decode('utf-8', 'replace')
            i += 3 + ln
        elif tag == 7:
            pool[k] = ('class', struct.unpack('>H', data[i + 1:i + 3])[0])
            i += 3
        elif tag in (8, 16, 19, 20):
            i += 3
        elif tag == 15:
            i += 4
        elif tag in (3, 4, 9, 10, 11, 12, 17, 18):
            i += 5
        elif tag in (5, 6):
            i += 9
            k += 1
        else:
            return None
        k += 1
    sup = struct.unpack('>H', data[i + 4:i + 6])[0]
    if sup == 0:
        return None
    return pool[pool[sup][1]].replace('/', '.').replace('$', '.')


MEMO = {}


def is_activity(fqn, seen=()):
    if fqn == ACTIVITY:
        return True
    if fqn in MEMO:
        return MEMO[fqn]
    if fqn in seen:
        return False
    result = False
    path = source_for(fqn)
    if path:
        pkg, imports, classes = parse(path)
        for name, _, sup in classes:
            if name == fqn.rpartition('.')[2]:
                result = is_activity(resolve(sup, pkg, imports), seen + (fqn,))
                break
    else:
        data = class_bytes(fqn)
        if data:
            sup = binary_super(data)
            result = bool(sup) and is_activity(sup, seen + (fqn,))
        elif fqn.startswith(('android.app.', 'android.support.', 'android.preference.')):
            result = fqn.endswith('Activity')  # framework classes are not in target/classes
    MEMO[fqn] = result
    return result


def main():
    names = []
    for path in core_files():
        pkg, imports, classes = parse(path)
        for name, abstract, sup in classes:
            if not abstract and is_activity(resolve(sup, pkg, imports)):
                names.append(pkg + '.' + name)
    names = sorted(set(names))
    manifest = open(MANIFEST, encoding='utf-8').read()
    start, end = manifest.index(BEGIN) + len(BEGIN), manifest.index(END)
    indent = '        '
    lines = ''.join('\n%s<activity android:name="%s" android:theme="%s" />' % (indent, n, THEME)
                    for n in names if n != 'com.gartalix.gwms_client.LauncherActivity')
    manifest = manifest[:start] + lines + '\n' + indent + manifest[end:]
    open(MANIFEST, 'w', encoding='utf-8').write(manifest)
    print('%d activities' % len(names), file=sys.stderr)


if __name__ == '__main__':
    main()
