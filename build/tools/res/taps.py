"""Post-pass of gen.py: a view the code listens on for taps (@OnClick, a ButterKnife binding with a method,
setOnClickListener, a Kotlin id) shows with a size, by the rule read from the code by hand for the home. An image with no art gets
the drawable the code names for it (setImageResource), else a solid shape of its own; an empty container or a 1 dp strip
holds the views of its row (the ids beside it that name what it names, or, for a row's bare `layout`, the row's words),
else a word of its own. Images the app's own image views load from an address, the app's own views that fill
themselves and containers the code fills (addView) stay.
Runs on the layouts as they stand, so it can be run alone on a checkout (python3 build/tools/res/taps.py)."""
import os, re, glob, hashlib, colorsys
ROOT = os.path.abspath(os.path.join(os.path.dirname(os.path.abspath(__file__)), '../../..'))
SRC = ROOT + '/src/main/java'
RES = ROOT + '/src/main/res'
# layouts whose texts and visibility other mends hold (ETC branch, the perfect-information label row, the order's gift)
SKIP = {'butler_etc_branch_activity', 'account_perfect_information', 'my_order_detail'}
# words read from the code where the id tells none
WORDS = {'layout_constraint': '待确认'}
# shown by the code only when it has something to show (showInfo shows the party entry for a member)
START_GONE = {('mine_fragment_main_new', 'mine_party')}
PLAIN_IMAGES = ('ImageView', 'ImageButton', 'android.support.v7.widget.AppCompatImageView')
LEAVES = ('TextView', 'ImageView', 'CheckBox', 'RadioButton', 'Button')
CONTAINER = r'(Layout|ViewGroup)$'

listened, named, filled = set(), {}, set()
for f in glob.glob(SRC + '/**/*.java', recursive=True) + glob.glob(SRC + '/**/*.kt', recursive=True):
    t = open(f, encoding='utf-8', errors='ignore').read()
    b = f[:-5] + '_ViewBinding.java'   # the ids a class's fields are bound to are its binding's (R2 names may differ)
    b = open(b, encoding='utf-8', errors='ignore').read() if f.endswith('.java') and os.path.exists(b) else ''
    for m in re.finditer(r'@OnClick\(\{?([^)]*)\}?\)', t):
        listened.update(re.findall(r'R\.id\.(\w+)', m.group(1)))
    listened.update(re.findall(r'findRequiredView\w*\(source,\s*R\.id\.(\w+),\s*"[^"]*method', t))
    fields = {}
    for m in re.finditer(r'(\w+)\s*=\s*(?:\([\w.<>]+\)\s*)?(?:[\w.]+\.)?findViewById\(R\.id\.(\w+)\)', t):
        fields[m.group(1)] = m.group(2)
    for m in re.finditer(r'@BindView\(R2?\.id\.(\w+)\)\s*(?:public |protected |private )?[\w.<>]+\s+(\w+)', t):
        fields[m.group(2)] = m.group(1)
    for m in re.finditer(r'(?:target\.)?(\w+)\s*=\s*Utils\.(?:findRequiredViewAsType|castView)\((?:source|view),\s*R\.id\.(\w+)', t + b):
        fields[m.group(1)] = m.group(2)
    for m in re.finditer(r'\b(\w+)\s*(?:\?|!!)?\.setOnClickListener\s*[({]', t):
        if m.group(1) in fields:
            listened.add(fields[m.group(1)])
        elif f.endswith('.kt'):
            listened.add(m.group(1))
    listened.update(re.findall(r'(?:findViewById|getView)\(R\.id\.(\w+)\)\)?\.setOnClickListener', t))
    for m in re.finditer(r'\b(\w+)\s*(?:\?|!!)?\.(?:addView|removeAllViews)\(', t):
        if m.group(1) in fields or (f.endswith('.kt') and not re.search(r'\b(?:val|var)\s+%s\b' % m.group(1), t)):
            filled.add(fields.get(m.group(1), m.group(1)))
    for m in re.finditer(r'\b(\w+)\s*(?:\?|!!)?\.setImageResource\(([^;\n]*)', t):
        d = re.search(r'R\.(drawable|mipmap)\.(\w+)', m.group(2))
        if d:
            named.setdefault(fields.get(m.group(1), m.group(1)), '@%s/%s' % d.groups())


def tokens(i):
    return [w.lower() for w in re.sub(r'([a-z])([A-Z])', r'\1 \2', i).replace('_', ' ').split()]


def stem(i):
    """what a container's id names, less the words for a container"""
    return [w for w in tokens(re.sub(r'\d+$', '', i)) if w not in ('layout', 'll', 'rl', 'fl', 'cl', 'ler', 'lay', 'lin', 'group', 'view', 'root')]


def shape(i):
    name = 'tap_' + '_'.join(tokens(i))
    r, g, b = colorsys.hls_to_rgb(int(hashlib.md5(name.encode()).hexdigest()[:8], 16) % 360 / 360.0, 0.55, 0.6)
    with open(os.path.join(RES, 'drawable', name + '.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<shape xmlns:android="http://schemas.android.com/apk/res/android">\n'
                '    <solid android:color="#FF%02X%02X%02X"/>\n    <size android:width="32dp" android:height="32dp"/>\n</shape>\n'
                % (int(r * 255), int(g * 255), int(b * 255)))
    return '@drawable/' + name


VIEW = re.compile(r'^( *)<([\w.]+) android:id="@\+id/(\w+)"([^>]*?)/>$', re.M)


def belongs(k, st, row):
    """a view beside a container is of its row: it names what the container names after a word of its kind (as iv_checked
    beside layout_checked; a view the code listens on too), or its last word (one it does not); in a row, a bare
    `layout` holds the row's words; a view telling the row is not there (un_see_wallet) stands beside it"""
    if set(tokens(k)) & {'un', 'no', 'not', 'empty'}:
        return False
    if not st:
        return row and k not in listened
    return tokens(k)[1:] == st or (k not in listened and st[-1] in tokens(k))


mended = 0
for lf in sorted(glob.glob(RES + '/layout/*.xml')):
    L = os.path.basename(lf)[:-4]
    if L in SKIP:
        continue
    x = open(lf).read()
    row = 'android:layout_height="wrap_content"' in x.split('\n')[1]
    leaf = {m.group(3): m for m in VIEW.finditer(x) if m.group(2).split('.')[-1] in LEAVES}
    claimed = set()
    out = x
    for m in VIEW.finditer(x):   # containers and strips first: the views they take in are moved as they stand
        ind, tag, i, attrs = m.groups()
        short = tag.split('.')[-1]
        if i not in listened or i in filled or 'layout_weight' in attrs or not ((re.search(CONTAINER, short) and re.match(r'android\.|\w+$', tag)) or (short == 'View' and re.search(r'layout_height="[01]dp"', attrs))):
            continue
        st = stem(i)
        kids = [km for k, km in leaf.items() if km.group(1) == ind and k not in claimed and belongs(k, st, row)]   # its siblings
        claimed.update(k.group(3) for k in kids)
        for k in kids:
            out = out.replace(k.group(0) + '\n', '', 1)
        a = re.sub(r'layout_height="[01]dp"', 'layout_height="wrap_content"', attrs)
        if (L, i) in START_GONE:
            a += ' android:visibility="gone"'
        w = WORDS.get(i) or ' '.join(st or tokens(i))
        if not kids and short == 'View':
            out = out.replace(m.group(0), '%s<TextView android:id="@+id/%s"%s android:text="%s"/>' % (ind, i, a, w), 1)
            mended += 1
            continue
        if short == 'View':
            tag, short = 'LinearLayout', 'LinearLayout'
        inner = ind + '    '
        body = [inner + k.group(0).strip() for k in kids] or \
            [inner + '<TextView android:layout_width="wrap_content" android:layout_height="wrap_content" android:text="%s"/>' % w]
        if len(kids) > 1 and short != 'LinearLayout':   # one after the other, not over each other
            body = [inner + '<LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">'] + \
                   ['    ' + b for b in body] + [inner + '</LinearLayout>']
        elif len(kids) > 1 and 'android:orientation' not in a:
            a += ' android:orientation="vertical"'
        out = out.replace(m.group(0), '%s<%s android:id="@+id/%s"%s>\n%s\n%s</%s>' % (ind, tag, i, a, '\n'.join(body), ind, tag), 1)
        mended += 1
    for m in VIEW.finditer(out):   # then images with no art
        ind, tag, i, attrs = m.groups()
        if i in listened and tag in PLAIN_IMAGES and not re.search(r'android:src|app:srcCompat|android:background', attrs):
            out = out.replace(m.group(0), '%s<%s android:id="@+id/%s"%s android:src="%s"/>' % (ind, tag, i, attrs, named.get(i) or shape(i)), 1)
            mended += 1
    if out != x:
        open(lf, 'w').write(out)
print('taps: gave a size to', mended, 'views')
