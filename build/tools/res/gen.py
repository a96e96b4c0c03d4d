#!/usr/bin/env python3
"""Generate the app's placeholder resources into src/main/res (of the checkout it stands in) from the inventories in
/work/shared/gaps (res-used.txt, res-layouts.txt, res-synthetic.txt) and the code in src/main/java.
Keeps values/strings.xml, styles.xml, colors.xml entries (adds to them). Prints a report to stdout."""
import os, re, sys, zlib, struct, hashlib, colorsys, shutil, collections

ROOT = os.path.abspath(os.path.join(os.path.dirname(os.path.abspath(__file__)), '../../..'))
SRC = ROOT + '/src/main/java'
STUBS = [ROOT + '/stubs/java', ROOT + '/stubs/server']
RES = ROOT + '/src/main/res'
GAPS = '/work/shared/gaps'
KEEP = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'keep')
report = collections.defaultdict(list)


def esc(s):
    return s.replace('&', '&amp;').replace('<', '&lt;').replace('>', '&gt;').replace("'", "\\'").replace('"', '\\"')


def h(name, n=360):
    return int(hashlib.md5(name.encode()).hexdigest()[:8], 16) % n


# ---------------------------------------------------------------- names used
used = collections.defaultdict(set)
for line in open(GAPS + '/res-used.txt'):
    if line.startswith('#'):
        continue
    p = line.split()
    if len(p) < 3 or p[0] == 'android':
        continue
    used[p[1]].add(p[2])

# ---------------------------------------------------------------- source index
sources = {}        # path -> text
by_stem = collections.defaultdict(list)
classes = collections.defaultdict(list)   # simple name -> [fqn]
class_file = {}     # fqn -> path
for base in [SRC] + STUBS:
    for d, _, fs in os.walk(base):
        for f in fs:
            if not (f.endswith('.java') or f.endswith('.kt')):
                continue
            p = os.path.join(d, f)
            try:
                t = open(p, encoding='utf-8', errors='replace').read()
            except OSError:
                continue
            sources[p] = t
            stem = f.rsplit('.', 1)[0].split('.')[0]
            by_stem[stem].append(p)
            m = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
            pkg = m.group(1) if m else ''
            # top-level classes declared in the file
            for cm in re.finditer(r'^(?:public\s+|open\s+|abstract\s+|final\s+|internal\s+|private\s+|data\s+)*(?:class|interface|object)\s+([A-Z]\w*)', t, re.M):
                fq = pkg + '.' + cm.group(1)
                if fq not in class_file:
                    class_file[fq] = p
                    classes[cm.group(1)].append(fq)


def imports_of(p):
    t = sources.get(p, '')
    m = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
    pkg = m.group(1) if m else ''
    imps = {}
    for im in re.finditer(r'^\s*import\s+([\w.]+)\s*;?\s*$', t, re.M):
        fq = im.group(1)
        imps[fq.rsplit('.', 1)[-1]] = fq
    return pkg, imps


ANDROID_SIMPLE = set('''TextView ImageView EditText Button LinearLayout RelativeLayout FrameLayout ListView GridView
ScrollView HorizontalScrollView RadioButton RadioGroup CheckBox ProgressBar RatingBar NumberPicker ImageButton
ExpandableListView ToggleButton DatePicker View ViewStub Switch Space SeekBar TableLayout TableRow Spinner
AutoCompleteTextView CheckedTextView TimePicker VideoView ViewFlipper ViewAnimator TextClock Chronometer GridLayout
AbsoluteLayout SurfaceView TextureView'''.split())
KNOWN = {
    'RecyclerView': 'android.support.v7.widget.RecyclerView', 'CardView': 'android.support.v7.widget.CardView',
    'Toolbar': 'android.support.v7.widget.Toolbar', 'AppCompatCheckBox': 'android.support.v7.widget.AppCompatCheckBox',
    'AppCompatTextView': 'android.support.v7.widget.AppCompatTextView', 'AppCompatImageView': 'android.support.v7.widget.AppCompatImageView',
    'TabLayout': 'android.support.design.widget.TabLayout', 'AppBarLayout': 'android.support.design.widget.AppBarLayout',
    'CollapsingToolbarLayout': 'android.support.design.widget.CollapsingToolbarLayout',
    'CoordinatorLayout': 'android.support.design.widget.CoordinatorLayout',
    'FloatingActionButton': 'android.support.design.widget.FloatingActionButton',
    'ViewPager': 'android.support.v4.view.ViewPager', 'SwipeRefreshLayout': 'android.support.v4.widget.SwipeRefreshLayout',
    'NestedScrollView': 'android.support.v4.widget.NestedScrollView', 'DrawerLayout': 'android.support.v4.widget.DrawerLayout',
    'ConstraintLayout': 'android.support.constraint.ConstraintLayout', 'Group': 'android.support.constraint.Group',
    'WebView': 'WebView', 'SimpleDraweeView': 'com.facebook.drawee.view.SimpleDraweeView',
    'SmartRefreshLayout': 'com.scwang.smartrefresh.layout.SmartRefreshLayout',
    'NavigationView': 'android.support.design.widget.NavigationView',
}
# abstract / not inflatable framework classes -> nearest inflatable
NOT_INFLATABLE = {'ViewGroup': 'FrameLayout', 'CompoundButton': 'CheckBox', 'AbsListView': 'ListView',
                  'AdapterView': 'ListView', 'AbsSeekBar': 'SeekBar'}


def is_inflatable(fq):
    """None = unknown (class not in tree/stubs); True/False from the source."""
    p = class_file.get(fq)
    if not p:
        return None
    t = sources[p]
    simple = fq.rsplit('.', 1)[-1]
    if re.search(r'\babstract\s+class\s+' + simple + r'\b', t):
        return False
    if p.endswith('.kt'):
        if re.search(r'class\s+' + simple + r'\b[^{]*?\([^)]*AttributeSet', t, re.S) or \
           re.search(r'constructor\s*\([^)]*AttributeSet', t):
            return True
        return False
    return bool(re.search(r'\b' + simple + r'\s*\(\s*(?:final\s+)?(?:@\w+\s+)?Context\s+\w+\s*,\s*(?:final\s+)?(?:@\w+\s+)?AttributeSet\s+\w+\s*\)', t))


def superclass(fq):
    p = class_file.get(fq)
    if not p:
        return None
    t = sources[p]
    simple = fq.rsplit('.', 1)[-1]
    if p.endswith('.kt'):
        m = re.search(r'class\s+' + simple + r'\b[^{:]*(?:\([^{]*?\))?\s*:\s*([A-Z][\w.]*)', t, re.S)
    else:
        m = re.search(r'class\s+' + simple + r'\b[^{]*?\bextends\s+([A-Z][\w.]*)', t)
    if not m:
        return None
    return resolve_simple(m.group(1), [p])


def resolve_simple(name, files):
    """simple (or qualified) class name as seen from files -> fqn or framework simple name"""
    if '.' in name:
        if name.startswith('android.widget.') or name.startswith('android.view.') or name.startswith('android.webkit.'):
            return name.rsplit('.', 1)[-1]
        if name in class_file or name in KNOWN.values():
            return name
        # inner or partially qualified
        for fq in classes.get(name.rsplit('.', 1)[-1], []):
            if fq.endswith(name):
                return fq
        return name
    for p in files:
        pkg, imps = imports_of(p)
        if name in imps:
            fq = imps[name]
            if fq.startswith('android.widget.') or fq.startswith('android.view.') or fq.startswith('android.webkit.'):
                return name
            return fq
    if name in ANDROID_SIMPLE or name in NOT_INFLATABLE:
        return name
    if name in KNOWN:
        return KNOWN[name]
    for p in files:
        pkg, _ = imports_of(p)
        if pkg + '.' + name in class_file:
            return pkg + '.' + name
    c = classes.get(name, [])
    if len(c) >= 1:
        return sorted(c, key=lambda x: (not x.startswith('com.braberel.view'), len(x)))[0]
    # a class of the using file's own package that is not in the tree (written by others)
    rx = re.compile(r'(?:\(|\bnew\s+|private\s+|public\s+|protected\s+|:\s*|<)' + name + r'\b|^\s*(?:final\s+)?' + name + r'\s+\w+\s*[=;]', re.M)
    users = [p for p in files if rx.search(sources.get(p, ''))] + \
            [p for p in sources if p.startswith(SRC) and p not in files and rx.search(sources[p])]
    if users:
        pkg, _ = imports_of(users[0])
        report['class guessed in the using file\'s package (not in tree)'].append(pkg + '.' + name)
        return pkg + '.' + name
    return None


# ---------------------------------------------------------------- output helpers
def write(path, text):
    full = os.path.join(RES, path)
    os.makedirs(os.path.dirname(full), exist_ok=True)
    with open(full, 'w') as f:
        f.write(text)


def xml_res(items):
    return '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join('    ' + i + '\n' for i in items) + '</resources>\n'


def keep_existing(fname):
    """entries of the original values file and the hand mends since (copy kept in build/tools/res/keep); the generated ones are added to them"""
    txt = open(os.path.join(KEEP, fname)).read()
    body = re.search(r'<resources>(.*)</resources>', txt, re.S).group(1).rstrip()
    names = set(re.findall(r'name="([^"]+)"', body))
    return body, names


def png(path, rgb, size=24):
    raw = b''.join(b'\x00' + bytes(rgb) * size for _ in range(size))
    def chunk(tag, data):
        c = struct.pack('>I', len(data)) + tag + data
        return c + struct.pack('>I', zlib.crc32(tag + data) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0)) + \
        chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')
    full = os.path.join(RES, path)
    os.makedirs(os.path.dirname(full), exist_ok=True)
    open(full, 'wb').write(data)


def colour(name, light=None):
    hue = h(name) / 360.0
    if light is None:
        light = 0.55
    r, g, b = colorsys.hls_to_rgb(hue, light, 0.6)
    return (int(r * 255), int(g * 255), int(b * 255))


def hexc(rgb, a=None):
    return '#' + ('%02X' % a if a is not None else '') + '%02X%02X%02X' % rgb


# ---------------------------------------------------------------- clean generated dirs (keep the three value files)
for d in os.listdir(RES) if os.path.isdir(RES) else []:
    if d != 'values':
        shutil.rmtree(os.path.join(RES, d))
for f in os.listdir(os.path.join(RES, 'values')):
    if f not in ('strings.xml', 'styles.xml', 'colors.xml'):
        os.remove(os.path.join(RES, 'values', f))

# ---------------------------------------------------------------- strings (with format args)
ALL_CODE = '\n'.join(sources[p] for p in sources if p.startswith(SRC))


def split_args(s, i):
    """s[i] is just after '(' ; return list of top-level args up to matching ')'"""
    depth, cur, args, q = 0, '', [], None
    while i < len(s):
        c = s[i]
        if q:
            cur += c
            if c == '\\':
                cur += s[i + 1]; i += 2; continue
            if c == q:
                q = None
        elif c in '"\'':
            q = c; cur += c
        elif c in '([{':
            depth += 1; cur += c
        elif c in ')]}':
            if depth == 0:
                args.append(cur.strip()); return args
            depth -= 1; cur += c
        elif c == ',' and depth == 0:
            args.append(cur.strip()); cur = ''
        else:
            cur += c
        i += 1
    return args


fmt_args = {}
for m in re.finditer(r'getString\(\s*(?:[\w.]*\.)?R\.string\.(\w+)\s*,', ALL_CODE):
    a = split_args(ALL_CODE, m.start() + len('getString('))
    if len(a) > 1:
        fmt_args.setdefault(m.group(1), a[1:])
for m in re.finditer(r'String\.format\(\s*(?:Locale\.\w+\s*,\s*)?', ALL_CODE):
    a = split_args(ALL_CODE, m.end())
    if a and re.search(r'R\.string\.(\w+)', a[0]) and len(a) > 1 and 'Locale' not in a[0]:
        n = re.search(r'R\.string\.(\w+)', a[0]).group(1)
        fmt_args.setdefault(n, a[1:])
for m in re.finditer(r'getString\(\s*(?:[\w.]*\.)?R\.string\.(\w+)\s*\)\s*\.format\(', ALL_CODE):
    a = split_args(ALL_CODE, m.end())
    fmt_args.setdefault(m.group(1), a)


def placeholder(i, arg):
    if re.fullmatch(r'-?\d+|\w+\.size\(\)|\w+\.length|.*\.size|count|num|.*Count\(\)', arg):
        return '%%%d$d' % i
    return '%%%d$s' % i


body, have = keep_existing('strings.xml')
EXTRA_VALUES = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'extra', 'values')
for f in os.listdir(EXTRA_VALUES):   # strings the hand-written values files hold are not generated again
    have |= set(re.findall(r'<string name="([^"]+)"', open(os.path.join(EXTRA_VALUES, f)).read()))
items = []
for n in sorted(used['string']):
    if n in have:
        continue
    words = re.sub(r'([a-z])([A-Z])', r'\1 \2', n).replace('_', ' ').strip().split()
    text = ' '.join(words)
    text = (text[:1].upper() + text[1:]) if text else n
    if n in fmt_args:
        text += ' ' + ' '.join(placeholder(i + 1, a) for i, a in enumerate(fmt_args[n]))
        report['format strings'].append('%s(%d)' % (n, len(fmt_args[n])))
    items.append('<string name="%s">%s</string>' % (n, esc(text)))
write('values/strings.xml', '<?xml version="1.0" encoding="utf-8"?>\n<resources>' + body + '\n' +
      ''.join('    ' + i + '\n' for i in items) + '</resources>\n')

# ---------------------------------------------------------------- colors
body, have = keep_existing('colors.xml')
items = []
for n in sorted(used['color']):
    if n in have:
        continue
    low = n.lower()
    m = re.search(r'([0-9a-fA-F]{6})$', n)
    if 'transparent' in low:
        v = '#00000000'
    elif m and not low.startswith('text_'):
        v = '#FF' + m.group(1).upper()
    elif n == 'white' or 'white' in low or 'bg' in low or 'background' in low or 'back_' in low:
        v = hexc(colour(n, 0.94))
    elif any(k in low for k in ('text', 'black', 'gray', 'grey', 'font', 'txt', 'hint')):
        v = hexc(colour(n, 0.22 if 'gray' not in low and 'grey' not in low and 'hint' not in low else 0.42))
    elif 'divide' in low or 'line' in low:
        v = hexc(colour(n, 0.85))
    else:
        v = hexc(colour(n))
    items.append('<color name="%s">%s</color>' % (n, v))
write('values/colors.xml', '<?xml version="1.0" encoding="utf-8"?>\n<resources>' + body + '\n' +
      ''.join('    ' + i + '\n' for i in items) + '</resources>\n')

# ---------------------------------------------------------------- dimens
DIM = {'common_divide_line': '1dp', 'common_font_title_bar': '18sp', 'common_font_title_page': '20sp',
       'common_margin': '16dp', 'common_margin_middle': '12dp', 'common_margin_normal': '10dp',
       'common_second_margin': '8dp', 'common_tab_layout_underline_width': '20dp', 'neighbour_big_pic_size': '200dp',
       'pass_code_size': '40dp', 'photo_higth': '80dp', 'photo_wigth': '80dp', 'screen_list_max_height': '300dp',
       'star_space': '4dp', 'uimage_grid_expected_size': '90dp'}
items = []
for n in sorted(used['dimen']):
    v = DIM.get(n)
    if not v:
        m = re.search(r'(\d+)$', n)
        num = m.group(1) if m else '16'
        v = num + ('sp' if 'font' in n or 'text' in n else 'dp')
    items.append('<dimen name="%s">%s</dimen>' % (n, v))
write('values/dimens.xml', xml_res(items))

# ---------------------------------------------------------------- arrays
ARR = {'province': ['京', '津', '冀', '晋', '蒙', '辽', '吉', '黑', '沪', '苏', '浙', '皖', '闽', '赣', '鲁', '豫', '鄂', '湘', '粤', '桂', '琼', '渝', '川', '贵', '云', '藏', '陕', '甘', '青', '宁', '新'],   # the plate prefixes
       'meet_week_title': ['Sun', 'Mon', 'Tue', 'Wed', 'Thu', 'Fri', 'Sat'],
       'product_comment_tabs': ['Product comment tabs %d' % (i + 1) for i in range(5)],
       'butler_house_change_area_type': ['变更类型', '变更位置'],   # 216: the two labels of the change, as HouseChangeActivity checks
       'butler_house_input_type': ['房屋类型', '装修程度', '户型', '面积', '价格'],   # HouseChangeActivity reads five labels
       'company_persons': ['20人以下', '20-99人', '100-499人', '500-999人', '1000-9999人', '10000人以上'],
       'company_stage': ['未融资', '天使轮', 'A轮', 'B轮', 'C轮', 'D轮及以上', '已上市', '不需要融资'],
       'education_need': ['不限', '高中及以下', '中专', '大专', '本科', '硕士', '博士'],
       'prise_need': ['面议', '3000元以下', '3000-5000元', '5000-8000元', '8000-12000元', '12000-20000元', '20000元以上'],
       'year_need': ['不限', '应届生', '1年以下', '1-3年', '3-5年', '5-10年', '10年以上']}
int_arrays = set(re.findall(r'getIntArray\(\s*(?:[\w.]*\.)?R\.array\.(\w+)', ALL_CODE))
items = []
for n in sorted(used['array']):
    if n in int_arrays:
        items.append('<integer-array name="%s">%s</integer-array>' % (n, ''.join('<item>%d</item>' % i for i in range(3))))
        continue
    base = n.replace('_', ' ').capitalize()
    entries = ARR.get(n, ['%s %d' % (base, i + 1) for i in range(3)])
    items.append('<string-array name="%s">%s</string-array>' % (n, ''.join('<item>%s</item>' % esc(e) for e in entries)))
write('values/arrays.xml', xml_res(items))

# ---------------------------------------------------------------- anims
ANIM = {
    'left_in': '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" android:fromXDelta="-100%p" android:toXDelta="0"/>',
    'left_out': '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" android:fromXDelta="0" android:toXDelta="-100%p"/>',
    'right_in': '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" android:fromXDelta="100%p" android:toXDelta="0"/>',
    'right_out': '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" android:fromXDelta="0" android:toXDelta="100%p"/>',
    'pub_roll_down': '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" android:fromYDelta="0" android:toYDelta="100%p"/>',
    'pub_roll_up': '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" android:fromYDelta="100%p" android:toYDelta="0"/>',
    'push_bottom_out': '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" android:fromYDelta="0" android:toYDelta="100%p"/>',
    'rotate_anim': '<rotate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="1000" android:fromDegrees="0" android:toDegrees="360" android:pivotX="50%" android:pivotY="50%" android:repeatCount="-1" android:interpolator="@android:anim/linear_interpolator"/>',
}
for n in sorted(used['anim']):
    if n in ANIM:
        x = ANIM[n]
    elif 'rotate' in n:
        x = ANIM['rotate_anim']
    elif 'in' in n.split('_'):
        x = '<alpha xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" android:fromAlpha="0" android:toAlpha="1"/>'
    else:
        x = '<alpha xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" android:fromAlpha="1" android:toAlpha="0"/>'
    write('anim/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n' + x + '\n')

# ---------------------------------------------------------------- drawables / mipmaps
PUBLIC_DRAWABLE = 'eagle_camera_offline'   # 0x7f080303, EagleEyeCheckeditemAdapter's offline camera picture
used['drawable'].add(PUBLIC_DRAWABLE)
used['mipmap'].add('butler_help_icon_top')
bitmap_needed = set(re.findall(r'decodeResource\([^;]*?R\.(?:drawable|mipmap)\.(\w+)', ALL_CODE, re.S))
fresco_res = set(re.findall(r'loadRes\([^;]*?R\.(?:drawable|mipmap)\.(\w+)', ALL_CODE, re.S)) | {PUBLIC_DRAWABLE}
all_drawables = set(used['drawable'])
for n in sorted(used['drawable']):
    low = n.lower()
    c1 = colour(n, 0.6)
    if n not in bitmap_needed and n not in fresco_res and (re.search(r'selector|_sel\b|_sel_|checked|pressed', low)):
        c2 = colour(n + '#', 0.35)
        write('drawable/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
              '    <item android:state_checked="true"><shape><solid android:color="%s"/></shape></item>\n'
              '    <item android:state_selected="true"><shape><solid android:color="%s"/></shape></item>\n'
              '    <item android:state_pressed="true"><shape><solid android:color="%s"/></shape></item>\n'
              '    <item><shape><solid android:color="%s"/></shape></item>\n</selector>\n' % (hexc(c2), hexc(c2), hexc(c2), hexc(c1)))
    elif n not in bitmap_needed and n not in fresco_res and re.search(r'shape|bg|corner|line|background|radius|round', low):
        corner = '\n    <corners android:radius="4dp"/>' if ('corner' in low or 'round' in low or 'radius' in low) else ''
        write('drawable/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n<shape xmlns:android="http://schemas.android.com/apk/res/android">\n'
              '    <solid android:color="%s"/>%s\n</shape>\n' % (hexc(colour(n, 0.85)), corner))
    else:
        png('drawable/%s.png' % n, c1)
for n in sorted(used['mipmap']):
    png('mipmap/%s.png' % n, colour(n, 0.5))

# ---------------------------------------------------------------- styles
ACT_DIALOG = 'Theme.AppCompat.Light.Dialog'
STYLE_PARENT = {
    'CustomProgressDialog': ACT_DIALOG, 'DialogStyle': ACT_DIALOG, 'Dialogx': ACT_DIALOG,
    'UamaShareDialogStyle': ACT_DIALOG, 'myinputpwd_dialog': ACT_DIALOG, 'style_dialog': ACT_DIALOG,
    'setting_dialog': ACT_DIALOG, 'common_alert_theme': 'Theme.AppCompat.Light.Dialog.Alert',
    'TransparentBottomSheetStyle': 'Theme.Design.Light.BottomSheetDialog', 'MatisseTheme': 'Theme.AppCompat.Light.NoActionBar',
}
ANIM_STYLES = {'common_popup_anim': ('pub_roll_up', 'pub_roll_down'), 'popup_anim_style': ('pub_roll_up', 'push_bottom_out'),
               'dialog_anim': ('pub_roll_up', 'pub_roll_down'), 'PopupWindow': ('pub_roll_up', 'pub_roll_down')}
body, have = keep_existing('styles.xml')
if 'comui_toolbar_backSrc' not in body:
    body = body.replace('</style>', '    <item name="comui_toolbar_backSrc">@drawable/common_back_icon</item>\n    </style>', 1)
items = []
for n in sorted(used['style']):
    if n in have:
        continue
    if n in STYLE_PARENT:
        extra = '<item name="android:windowBackground">@android:color/transparent</item>' if 'Transparent' in n else ''
        items.append('<style name="%s" parent="%s">%s</style>' % (n, STYLE_PARENT[n], extra))
    elif n in ANIM_STYLES:
        a, b = ANIM_STYLES[n]
        items.append('<style name="%s"><item name="android:windowEnterAnimation">@anim/%s</item><item name="android:windowExitAnimation">@anim/%s</item></style>' % (n, a, b))
    elif n.startswith('style_tab_'):
        sel = 'unselected' not in n
        items.append('<style name="%s"><item name="android:textSize">%s</item><item name="android:textColor">%s</item></style>' %
                     (n, '16sp' if sel else '14sp', '#FF222222' if sel else '#FF777777'))
    else:
        items.append('<style name="%s"/>' % n)
write('values/styles.xml', '<?xml version="1.0" encoding="utf-8"?>\n<resources>' + body + '\n' +
      ''.join('    ' + i + '\n' for i in items) + '</resources>\n')

# ---------------------------------------------------------------- attrs / styleables
# aapt v1 gives attrs ids in name order and sorts a declare-styleable by attr id, so the prefixes
# rcv0..rcv6 and star0..star3 put each attr at the index the view reads it at.
ATTRS = '''<attr name="comui_toolbar_backSrc" format="reference"/>
<declare-styleable name="RatingCircleView"><attr name="rcv0_percent" format="float"/><attr name="rcv1_primary_color" format="color"/><attr name="rcv2_rating_color" format="color"/><attr name="rcv3_text" format="string"/><attr name="rcv4_text_color" format="color"/><attr name="rcv5_text_size" format="dimension"/><attr name="rcv6_stroke_width" format="dimension"/></declare-styleable>
<declare-styleable name="StarsLayout"><attr name="star0_star_src" format="reference"/><attr name="star1_bling_type" format="integer"/><attr name="star2_star_size" format="dimension"/><attr name="star3_star_space" format="dimension"/></declare-styleable>
<declare-styleable name="PaymentRadioButton"><attr name="payMethodName" format="string"/><attr name="payMethodHint" format="string"/><attr name="payMethodWalletMoney" format="string"/><attr name="payMethodIcon" format="reference"/><attr name="payMethodStyle" format="integer"/><attr name="android:checked"/></declare-styleable>
<declare-styleable name="OrgSearchView"><attr name="org_search_hint" format="string"/><attr name="org_cancel_text" format="string"/></declare-styleable>
<declare-styleable name="KindredView"><attr name="leftText" format="string"/><attr name="midText" format="string"/><attr name="rightText" format="string"/></declare-styleable>'''
write('values/attrs.xml', xml_res(ATTRS.split('\n')))

# ---------------------------------------------------------------- layouts
layouts = {}   # name -> (files, [(id, cls)])
for line in open(GAPS + '/res-layouts.txt'):
    if line.startswith('#') or line.startswith('?') or ':' not in line:
        continue
    name, rest = line.split(':', 1)
    files, _, ids = rest.partition('|')
    pairs = []
    for tok in ids.split():
        i, _, c = tok.partition(':')
        pairs.append((i, c))
    layouts[name.strip()] = ([f.strip() for f in files.split(',') if f.strip()], pairs)
for n in used['layout']:
    layouts.setdefault(n, ([], []))

# files that name each layout
layout_files = collections.defaultdict(set)
for p, t in sources.items():
    if not p.startswith(SRC):
        continue
    for m in re.finditer(r'\blayout\.(\w+)', t):
        layout_files[m.group(1)].add(p)
# root casts: (X) inflater.inflate(R.layout.y ...) / (X) LayoutInflater.from(c).inflate(R.layout.y ...) / inflate(R.layout.y, ...) as X
root_cast = {}
for p, t in sources.items():
    if not p.startswith(SRC):
        continue
    for m in re.finditer(r'\(\s*([A-Z][\w.]*)\s*\)\s*(?:[\w.]+\s*\.\s*)?(?:\w+\s*(?:\([^()]*\))?\s*\.\s*)*inflate\s*\([^;]*?R\.layout\.(\w+)', t):
        root_cast.setdefault(m.group(2), set()).add((m.group(1), p))
    for m in re.finditer(r'inflate\s*\([^;\n]*?R\.layout\.(\w+)[^;\n]*?\)\s*as\??\s+([A-Z][\w.]*)', t):
        root_cast.setdefault(m.group(1), set()).add((m.group(2), p))

CONTAINER_GUESS = [(r'(^|_)(ll|lin|linear)_|layout|_ll$|Layout$|^ll[A-Z]|group', 'LinearLayout'), (r'(^|_)rl_|^rl[A-Z]', 'RelativeLayout'),
                   (r'(^|_)fl_|^fl[A-Z]|frame', 'FrameLayout')]


def guess_unknown(i, cls):
    low = i.lower()
    if cls.startswith('~'):
        c = cls[1:].split('|')[0]
        return c
    if re.search(r'swipe_?refresh|^srl?_|srf_', low):
        return 'SwipeRefreshLayout'
    if re.search(r'recycler|^rv_|^rv[A-Z]|^rcv', i) or re.search(r'^rv[A-Z]', i):
        return 'RecyclerView'
    if re.search(r'webview|web_view', low):
        return 'WebView'
    if re.search(r'(^|_)(img|iv)(_|$)|^iv[A-Z]|^img[A-Z]|icon|image|avatar|pic$|_pic_|head$', i):
        return 'ImageView'
    if re.search(r'(^|_)(et|edit)(_|$)|^et[A-Z]|^edit[A-Z]', i):
        return 'EditText'
    if re.search(r'(^|_)(tv|tx|txt|text|btn)(_|$)|^tv[A-Z]|^tx[A-Z]|^btn[A-Z]|title|name|hint|_tv$|Tv$', i):
        return 'TextView'
    for rx, c in CONTAINER_GUESS:
        if re.search(rx, i):
            return c
    if re.search(r'line|divider|view_', low):
        return 'View'
    return 'TextView'


def view_file_set(name, files):
    fs = set(layout_files.get(name, set()))
    for f in files:
        stem = f.replace('(synthetic)', '')
        for p in by_stem.get(stem, []):
            if p.startswith(SRC):
                fs.add(p)
                fs.update(by_stem.get(stem.replace('_ViewBinding', ''), []))
    return sorted(fs)


def tag_for(i, cls, files, layout):
    raw = cls
    if cls == '?' or cls.startswith('~') or not cls:
        cls = guess_unknown(i, cls or '?')
    if cls == 'TextView' and raw == '?' and False:
        pass
    fq = resolve_simple(cls, files)
    if fq is None:
        report['unresolved view class (used TextView/ImageView/View)'].append('%s/%s:%s' % (layout, i, cls))
        fq = 'ImageView' if 'Image' in cls else 'TextView' if 'Text' in cls or 'Button' in cls else \
            'LinearLayout' if 'Layout' in cls else 'android.support.v7.widget.RecyclerView' if 'Recycler' in cls else \
            'ListView' if 'ListView' in cls else 'View'
    if fq in NOT_INFLATABLE:
        report['not inflatable, supertype used'].append('%s/%s:%s->%s' % (layout, i, fq, NOT_INFLATABLE[fq]))
        return NOT_INFLATABLE[fq]
    if '.' in fq:
        inf = is_inflatable(fq)
        seen = set()
        while inf is False and fq not in seen:
            seen.add(fq)
            sup = superclass(fq)
            report['not inflatable, supertype used'].append('%s/%s:%s->%s' % (layout, i, fq, sup))
            if not sup:
                fq = 'View'; break
            fq = sup
            inf = is_inflatable(fq) if '.' in fq else True
            if fq in NOT_INFLATABLE:
                fq = NOT_INFLATABLE[fq]
        if inf is None and fq not in KNOWN.values():
            missing_classes.add(fq)
    return fq


missing_classes = set()

# ---------------------------------------------------------------- Kotlin synthetic: properties and their types from the code
MEMBER_TYPE = [  # member used on a synthetic property -> the view class it needs (first match wins)
    (r'leftLayout|rightLayout|rightTv|rightIv|titleTv|customStyleWith', 'com.belvabex.common.view.TitleBar'),
    (r'loadComplete|loadCompleteNoData|setOnReloadListener', 'com.belvabex.common.view.LoadView'),
    (r'notifyData|setLoadDataListener|setCanLoadMore|loadMoreComplete', 'com.belvabex.common.view.RefreshRecyclerView'),
    (r'setOnTouchingLetterChangedListener', 'com.belvabex.common.view.SideBar'),
    (r'setRightInfoTV|setLeftInfoTV|setReDotCount', 'com.belvabex.common.view.CommonMenuItem'),
    (r'setViewPage\b', 'com.belvabex.common.view.UMTabLayout'),
    (r'setImage\b|setLocalfileImage', 'com.belvabex.common.view.UamaImageView'),
    (r'addOnRefreshListener|refreshComplete|autoRefreshData', 'com.belvabex.common.view.UamaRefreshView'),
    (r'setDrawerLockMode|openDrawer|closeDrawer|isDrawerOpen|addDrawerListener', 'DrawerLayout'),
    (r'setNavigationItemSelectedListener|getHeaderView|headerCount', 'android.support.design.widget.NavigationView'),
    (r'setOnRefreshListener|isRefreshing|setColorSchemeResources|setColorSchemeColors', 'SwipeRefreshLayout'),
    (r'layoutManager|LayoutManager|addItemDecoration|scrollToPosition|smoothScrollToPosition|addOnScrollListener|setHasFixedSize', 'RecyclerView'),
    (r'setupWithViewPager|addOnTabSelectedListener|getTabAt|newTab|tabCount|selectTab', 'TabLayout'),
    (r'currentItem|setCurrentItem|addOnPageChangeListener|offscreenPageLimit', 'ViewPager'),
    (r'loadUrl|settings|webViewClient|webChromeClient|evaluateJavascript|canGoBack|goBack|loadDataWithBaseURL|addJavascriptInterface', 'WebView'),
    (r'setOnCheckedChangeListener|checkedRadioButtonId|check\(|clearCheck', None),
    (r'isChecked|setChecked|toggle', 'CheckBox'),
    (r'setSelection|selectAll', 'EditText'),
    (r'setImageResource|setImageDrawable|setImageBitmap|setImageURI|scaleType|setImageLevel', 'ImageView'),
    (r'progress|max\b|setProgress', 'ProgressBar'),
    (r'text|setText|hint|setHint|setTextColor|textSize|setTextSize|addTextChangedListener|setCompoundDrawables|gravity|maxLines|typeface|paint|setLines|movementMethod|append', 'TextView'),
    (r'addView|removeAllViews|childCount|getChildAt|removeView', 'LinearLayout'),
]
KT_WORDS = set('it this super android com org io cn java javax kotlin null true false if else when return val var fun for in is as object class'
               ' supportFragmentManager intent window context activity resources view arguments lifecycle savedInstanceState'.split())


def synthetic_props():
    res = collections.defaultdict(dict)   # layout -> {id: cls or None}
    for line in open(GAPS + '/res-synthetic.txt'):
        if line.startswith('#') or '|' not in line:
            continue
        head, _, props = line.partition('|')
        parts = head.split()
        path = os.path.join(SRC, parts[0])
        lays = parts[1:]
        t = sources.get(path, '')
        lays = sorted(set(lays) | set(re.findall(r'kotlinx\.android\.synthetic\.main\.(\w+)\.', t)))
        code = re.sub(r'""".*?"""|"(?:\\.|[^"\\\n])*"|//[^\n]*|/\*.*?\*/',
                      lambda m: '""' if m.group(0).startswith('"') else ' ', t, flags=re.S)
        declared = set(re.findall(r'\b(?:val|var|fun)\s+(?:<[^>]*>\s*)?(?:[\w.]+\.)?(\w+)', code)) | \
            set(re.findall(r'[(,]\s*(?:val\s+|var\s+)?(\w+)\s*:', code)) | {w for g in re.findall(r'\{\s*([\w\s,:<>?()]*?)->', code) for w in re.findall(r'\w+', g)} | \
            set(re.findall(r'for\s*\(\s*(\w+)', code)) | set(re.findall(r'import\s+[\w.]+\.(\w+)', code))
        names = set(props.split())
        members = collections.defaultdict(set)
        for m in re.finditer(r'(?<![\w.$])([a-z]\w*)\s*(?:\?|!!)?\.\s*(\w+)', code):
            n = m.group(1)
            if n in KT_WORDS or n in declared:
                continue
            members[n].add(m.group(2))
            names.add(n)
        for m in re.finditer(r'[(,]\s*([a-z]\w*)\s*(?=[,)])', code):   # a view passed as an argument
            n = m.group(1)
            if n not in KT_WORDS and n not in declared and re.search(VIEWISH, n):
                names.add(n)
        for m in re.finditer(r'(?<![\w.$])([a-z]\w*)\s*(?:\?|!!)?\.\s*(\w+)\s*=(?!=)', code):
            members[m.group(1)].add(m.group(2))
        for n in names:
            if n in declared or n in KT_WORDS:
                continue
            cls = None
            mem = ' '.join(sorted(members.get(n, ())))
            for rx, c in MEMBER_TYPE:
                if re.search(r'\b(?:' + rx + r')', mem):
                    cls = c
                    if c is None:
                        cls = 'RadioGroup' if re.search(r'checkedRadioButtonId|check\(|clearCheck', mem) or n.startswith('rg') else 'CheckBox'
                    break
            for lay in lays:
                res[lay][n] = (cls, mem)
    return res


def extends(fq, names):
    """fq is (a subclass of) one of the simple class names"""
    seen = set()
    while fq and fq not in seen:
        if fq.rsplit('.', 1)[-1] in names:
            return True
        seen.add(fq)
        fq = superclass(fq) if '.' in fq else None
    return False


# In a vertical LinearLayout these take all the height left when wrap_content, leaving 0 px to the views after them
FILLERS = {'SwipeRefreshLayout', 'ViewPager', 'WebView', 'ScrollableLayout'}
LISTS = {'RecyclerView', 'ListView', 'GridView', 'ExpandableListView', 'ScrollView', 'NestedScrollView'}


REFRESH = {'SwipeRefreshLayout', 'SmartRefreshLayout'}


def fill_heights(views):
    """heights of the views of a vertical LinearLayout, and what each childless refresh view holds: the nearest list
    beside it, or where no list is left, the views after it up to the next refresh view (those before it when it is
    last); a filler before other views gets 0dp + weight 1 (the rest of the height), where there is none a list or scroll
    view does, so that the views after it stay on the screen; a plain View (no content, so it
    too takes all the height left) gets a line; a ConvenientBanner (a match_parent pager) a height"""
    height, held, taken = {}, {}, set()
    refresh = [k for k, (i, t) in enumerate(views) if extends(t, REFRESH)]
    for k in refresh:
        lists = [j for j, (li, lt) in enumerate(views) if extends(lt, LISTS) and not extends(lt, FILLERS)
                 and 'preload' not in li and j not in taken]
        lists.sort(key=lambda j: (j < k, abs(j - k)))
        if lists:
            held[views[k][0]] = [views[lists[0]]]
            taken.add(lists[0])
    for k in refresh:
        if views[k][0] not in held:
            end = min([r for r in refresh if r > k] or [len(views)])
            part = [j for j in range(k + 1, end) if j not in taken] or \
                [j for j in range(k) if j not in taken and j not in refresh]
            held[views[k][0]] = [views[j] for j in part]
            taken.update(part)
    scrolls = {'ScrollView', 'NestedScrollView'}   # written empty here: one takes the height only where no list is
    fill = [k for k, (i, t) in enumerate(views) if extends(t, FILLERS)] or \
        [k for k, (i, t) in enumerate(views) if extends(t, LISTS - scrolls) and k not in taken] or \
        [k for k, (i, t) in enumerate(views) if extends(t, scrolls) and k not in taken]
    if fill and fill[0] < len(views) - 1:
        for k in fill:
            height[views[k][0]] = '0dp" android:layout_weight="1'
    for k, (i, t) in enumerate(views):
        if t in ('View', 'android.support.constraint.ConstraintLayout') and (height or k < len(views) - 1):
            height[i] = '1dp'
        elif extends(t, {'ConvenientBanner'}) and k < len(views) - 1:
            height[i] = '150dp'
    return height, held


# layouts a view inflates into itself (inflate(R.layout.x, this)): their root wraps its content
SELF_INFLATED = set(re.findall(r'inflate\(\s*(?:\w+(?:\(\))?\s*,\s*)?R\.layout\.(\w+)\s*,\s*this\s*(?:,\s*true\s*)?\)', ALL_CODE))
# rows an adapter inflates (R.layout.x on a line with an adapter, inflated into a list's parent, or inflated or handed to
# super() in an adapter or holder class), headers and items alike: their root wraps its content, as a match_parent root
# takes a whole list's height for one row; screens (content views, a fragment's container, an empty view) are not rows
def adapter_rows():
    rows, screens = set(), {'no_show'}
    for p in sources:
        if not p.startswith(SRC):
            continue
        t = sources[p]
        adapter = re.search(r'class\s+\w*(Adapter|Holder|ViewBinder|Provider)\b', t) is not None
        for line in t.split('\n'):
            for n in re.findall(r'R\.layout\.(\w+)', line):
                if re.search(r'setContentView|getContentLayoutId|getLayoutId|getLayoutResId|return\s+R\.layout|container,\s*false|DataBindingUtil', line):
                    screens.add(n)
                elif ('Adapter' in line or (adapter and ('inflate' in line or 'super(' in line))
                      or re.search(r'R\.layout\.\w+\s*,\s*(parent|viewGroup|p0|group|arg2|viewgroup)\s*,\s*false', line)):
                    rows.add(n)
    return {n for n in rows - screens if not re.search(r'^(activity|fragment)_|_(activity|fragment)$', n) or re.search('item|header', n)}


ROWS = adapter_rows() | {'butler_tenement_year_item', 'park_car_address_item', 'home_address_item', 'mine_choose_address_item',
                          'mine_car_infomation_item', 'mine_family_member_item'}   # their adapters' constructor calls span two lines
ROWS |= {'layout_family_add_members', 'item_bank_card_footview', 'comui_item_load_more'}   # headers and footers a list adds as rows, which the search misses
FORCED = {'org_frame_work_activity': [('quit', 'TextView')]}
# read from the code by hand: the class each of these properties needs
MANUAL = {('activity_lock_scan', 'lockScanView'): 'cn.bingoogolapple.qrcode.core.QRCodeView',
          ('lock_activity_auth_me', 'btnSetAccountVCModile'): 'com.selratro.locksdk.view.CountDownButton',
          ('lock_activity_auth_me', 'btnSetAccountVCEmail'): 'com.selratro.locksdk.view.CountDownButton',
          ('activity_new_device_auth', 'btnDAGetCode'): 'com.selratro.locksdk.view.CountDownButton',
          ('org_info_step_next_activity', 'title_bar'): 'com.belvabex.common.view.TitleBar',
          ('org_address_activity', 'vPager'): 'android.support.v4.view.ViewPager',  # adapter = a FragmentPagerAdapter
          ('mine_fragment_main2', 'mHeadIcon'): 'com.belvabex.common.view.UamaImageView',  # setImage(url)
          ('mine_fragment_main2', 'mRefreshView'): 'com.belvabex.common.view.UamaRefreshView',  # addOnRefreshListener/setRefreshing
          ('activity_face_recognition', 'surfaceView'): 'SurfaceView',  # needs resize(int,int): its class is not in the tree
          # ListCommonViewHolder.setSimpleDraweeView casts these to the app's own image view
          ('cart_lose_product_item2', 'sdv_lose_product_item'): 'com.belvabex.common.view.UamaImageView',
          ('only_image_item', 'sdv_only_image_item'): 'com.belvabex.common.view.UamaImageView'}
VIEWISH = r'^(tv|iv|et|btn|rl|ll|rv|rg|rd|rb|nv|fl|cl|sv|vp|tl|img|tx|txt|cb|sw|pb|lay)[A-Z_]|View$|Layout|Btn|Button|Image|Recycler|[Dd]rawer|[Rr]efresh|Root$|Bar$|RV$|Rv$|_view|_layout'
SYN = synthetic_props()
ANNOTATED = re.compile(r'@(?:BindViews?|On[A-Z]\w*)\s*\(([^)]*)\)(?:\s*@\w+)*[^;{(=:]*?\b(\w+)\s*[;:(=]')
BINDS = collections.defaultdict(list)   # a class's source file (without extension) -> its checked-in bindings (inner classes' too)
for q in sources:
    if q.endswith('_ViewBinding.java'):
        BINDS[re.sub(r'(\$[\w$]+)?_ViewBinding\.java$', '', q)].append(q)


def unread_ids(fset, syn):
    """ids only a class's @BindView/@OnClick names where its checked-in binding binds another: no code that runs reads
    them (the binding, findViewById, a synthetic property or another class showing the layout). Each maps to the id the
    binding gives the same field or method (drawn in its place), or '' where there is none (not drawn)"""
    binds = [q for p in fset for q in BINDS.get(p.rsplit('.', 1)[0], [])]
    bound = {n: m.group(1) for q in binds for m in re.finditer(r'R\.id\.(\w+)\s*,\s*"((?:field|method) [^"]*)"', sources[q])
             for n in re.findall(r"'(\w+)'", m.group(2))}
    named = {}
    for p in fset:
        for a, member in (ANNOTATED.findall(sources[p]) if p.rsplit('.', 1)[0] in BINDS else []):
            ids = re.findall(r'R2?\.id\.(\w+)', a)
            for i in ids:
                named[i] = named.get(i) or (bound.get(member, '') if len(ids) == 1 else '')
    code = '\n'.join(ANNOTATED.sub(lambda m: m.group(2), sources[p]) for p in set(fset) | set(binds))
    return {i: b for i, b in named.items() if i not in syn and not re.search(r'\bR2?\.id\.%s\b' % i, code)}


# Fresco's drawee views can't wrap their content: at wrap_content they draw 0-1 px. One the code showing its layout gives
# no size (layout params, an aspect ratio) and whose class measures none gets an icon's size (ICONS, below).
DRAWEES = {'SimpleDraweeView', 'GenericDraweeView', 'DraweeView'}
FSETS = {}   # layout -> the code that shows it


def unsized_drawee(i, t, fset):
    if not extends(t, DRAWEES):
        return False
    fq = t
    while fq in class_file and fq.rsplit('.', 1)[-1] not in DRAWEES:
        if re.search(r'\bonMeasure\s*\(', sources[class_file[fq]]):
            return False
        fq = superclass(fq)
    files = set(fset) | {q for p in fset for q in BINDS.get(p.rsplit('.', 1)[0], [])}
    names = {i}
    for p in files:
        names.update(re.findall(r'(\w+)\s*=(?!=)[^;\n]*\bR2?\.id\.%s\b' % i, sources[p]))
        names.update(re.findall(r'@BindView\(R2?\.id\.%s\)[^;]*?(\w+)\s*;' % i, sources[p]))
    view = r'(?:%s|[\w.]*\(\s*R2?\.id\.%s\s*\)\s*\)?)' % ('|'.join(r'\b%s\b' % n for n in sorted(names)), i)
    sizing = r'%s\s*(?:\?|!!)?\.\s*(?:setLayoutParams|getLayoutParams|layoutParams|setAspectRatio|aspectRatio)\b|\bset\w*(?:Params|WH)\s*\(\s*(?:\(\w+\)\s*)?%s' % (view, view)
    return not any(re.search(sizing, sources[p]) for p in files)


TEXTISH = ('TextView', 'Button', 'EditText', 'CheckBox', 'RadioButton', 'ToggleButton')
bad_names = []
ids_all = set(used['id'])
STUB = 'view_stub_placeholder'
for name in sorted(layouts):
    if not re.fullmatch(r'[a-z0-9_]+', name):
        bad_names.append(name)
        continue
    files, pairs = layouts[name]
    fset = view_file_set(name, files)
    syn = SYN.get(name, {})
    unread = unread_ids(fset, syn)
    pairs = list(pairs)
    known = {i for i, _ in pairs}
    for n, c in FORCED.get(name, []):   # ids the inventory missed (the class has a method of the same name)
        if n not in known:
            pairs.append((n, c))
            known.add(n)
    for n in sorted(syn):
        if n not in known and (n in used['id'] or re.search(VIEWISH, n)):
            pairs.append((n, '?'))
            report['synthetic properties added (not in res-layouts.txt)'].append('%s/%s' % (name, n))
    seen, views, kind = set(), [], dict(reversed(pairs))
    for i, c in pairs:
        if i in unread:   # drawn under the name the binding reads (or not at all); the source's stays in values/ids.xml for R2
            report['drawn only under the name the binding binds'].append('%s/%s>%s' % (name, i, unread[i]))
            ids_all.add(i)
            if unread[i] not in known:
                continue
            i, c = unread[i], kind[unread[i]]
        if i in seen:
            continue
        seen.add(i)
        ids_all.add(i)
        if (name, i) in MANUAL:
            c = MANUAL[(name, i)]
        elif i in syn and syn[i][0] and (c == '?' or c.startswith('~') or c in NOT_INFLATABLE):
            c = syn[i][0]
        elif i in syn and c.startswith('~TextView') and re.search(r'^(et|edit)[A-Z_]', i):
            c = 'EditText'
        elif i in syn and c == '~CompoundButton':
            c = 'RadioButton' if i.startswith('rd') or i.startswith('rb') else 'CheckBox'
        views.append((i, tag_for(i, c, fset, name)))
    root = 'LinearLayout'
    drawer = [v for v in views if v[1].endswith('DrawerLayout')]
    if drawer:
        views.remove(drawer[0])
    if name in root_cast:
        cands = {resolve_simple(c, [p]) for c, p in root_cast[name]}
        cands = {c for c in cands if c and c not in ('View', 'ViewGroup')}
        if len(cands) == 1:
            root = cands.pop()
            if root in NOT_INFLATABLE:
                root = NOT_INFLATABLE[root]
            report['root from cast'].append('%s:%s' % (name, root))
        elif len(cands) > 1:
            report['conflicting root casts (LinearLayout kept)'].append('%s:%s' % (name, sorted(cands)))
    out = ['<?xml version="1.0" encoding="utf-8"?>',
           '<%s xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" '
           'android:layout_height="%s"%s>' % (root, 'wrap_content' if name in SELF_INFLATED or name in ROWS else 'match_parent',
                                                ' android:orientation="vertical"' if root == 'LinearLayout' else '')]
    nav = [v for v in views if v[1].endswith('NavigationView')]
    if drawer:
        out = ['<?xml version="1.0" encoding="utf-8"?>',
               '<%s xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" '
               'android:id="@+id/%s" android:layout_width="match_parent" android:layout_height="match_parent">' % (drawer[0][1], drawer[0][0]),
               '<LinearLayout android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical">']
        root = drawer[0][1]
        report['DrawerLayout root'].append(name)
        for v in nav:
            views.remove(v)
        hdr = [v for v in views if 'Header' in v[0]]
        menu = [v[0] for v in views if v[0].startswith('menu_')]
        views = [v for v in views if v not in hdr and v[0] not in menu]
    height, held = fill_heights(views) if (root == 'LinearLayout' or drawer) else ({}, {})
    if name in ROWS:   # a row's height is its content's: nothing in it takes a weight; a refresh view with no list is its screen's
        height = {i: ('wrap_content' if hv.startswith('0dp') else hv) for i, hv in height.items()}
        held = {i: (hv if len(hv) == 1 and extends(hv[0][1], LISTS) else []) for i, hv in held.items()}
    FSETS[name] = fset
    def line(i, t, h, pad):
        extra = ''
        simple = t.rsplit('.', 1)[-1]
        if t == 'ViewStub':
            extra = ' android:layout="@layout/%s"' % STUB
        elif extends(t, {'EditText'}):
            extra = ' android:hint="%s"' % esc(re.sub(r'([a-z])([A-Z])', r'\1 \2', i).replace('_', ' '))
        elif simple in TEXTISH or (simple.endswith('TextView') and t in ANDROID_SIMPLE):
            extra = ' android:text="%s"' % esc(re.sub(r'([a-z])([A-Z])', r'\1 \2', i).replace('_', ' '))
        return '%s<%s android:id="@+id/%s" android:layout_width="match_parent" android:layout_height="%s"%s' % (pad, t, i, h, extra)
    inside = {v[0] for hv in held.values() for v in hv}
    for i, t in views:
        if i in inside or (i in held and not held[i]):
            continue
        if i not in held:
            out.append(line(i, t, height.get(i, 'wrap_content'), '    ') + '/>')
            continue
        # a refresh view holds what it refreshes: the list, or its content in a scroll view
        out.append(line(i, t, height.get(i, 'wrap_content'), '    ') + '>')
        if len(held[i]) == 1 and extends(held[i][0][1], LISTS):
            out.append('        <%s android:id="@+id/%s" android:layout_width="match_parent" android:layout_height="match_parent"/>' % (held[i][0][1], held[i][0][0]))
        else:
            out.append('        <ScrollView android:layout_width="match_parent" android:layout_height="match_parent">')
            out.append('            <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">')
            out.extend(line(hi, ht, height.get(hi, 'wrap_content'), '                ') + '/>' for hi, ht in held[i])
            out.append('            </LinearLayout>')
            out.append('        </ScrollView>')
        out.append('    </%s>' % t)
    if drawer:
        out.append('</LinearLayout>')
        for i, t in nav:
            # NavigationView header (ids named *Header*) and menu (ids menu_*) of this layout
            extra = ''
            if hdr:
                write('layout/%s_nav_header.xml' % name, '<?xml version="1.0" encoding="utf-8"?>\n<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" '
                      'android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">\n' +
                      ''.join('    <TextView android:id="@+id/%s" android:layout_width="match_parent" android:layout_height="wrap_content" android:text="%s"/>\n' % (v[0], v[0]) for v in hdr) +
                      '</LinearLayout>\n')
                extra += ' app:headerLayout="@layout/%s_nav_header"' % name
            if menu:
                write('menu/%s_nav.xml' % name, '<?xml version="1.0" encoding="utf-8"?>\n<menu xmlns:android="http://schemas.android.com/apk/res/android">\n' +
                      ''.join('    <item android:id="@+id/%s" android:title="%s"/>\n' % (m, m.replace('_', ' ')) for m in menu) + '</menu>\n')
                extra += ' app:menu="@menu/%s_nav"' % name
            out.append('    <%s android:id="@+id/%s" android:layout_width="wrap_content" android:layout_height="match_parent" android:layout_gravity="start"%s/>' % (t, i, extra))
    out.append('</%s>' % root)
    write('layout/%s.xml' % name, '\n'.join(out) + '\n')
write('layout/%s.xml' % STUB, '<?xml version="1.0" encoding="utf-8"?>\n<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" '
      'android:layout_width="match_parent" android:layout_height="wrap_content"/>\n')

# ---------------------------------------------------------------- ids and public ids
PUBLIC_IDS = {0x7f0b07d8: 'tx_edit_name', 0x7f0b07df: 'tx_identify', 0x7f0b07e7: 'tx_project', 0x7f0b010f: 'choose_two',
              0x7f0b07d7: 'tx_company', 0x7f0b07dd: 'tx_house', 0x7f0b07d9: 'tx_family', 0x7f0b033d: 'layout_family',
              0x7f0b07de: 'tx_house_right', 0x7f0b07da: 'tx_family_right', 0x7f0b07ee: 'tx_submit',
              0x7f0b0406: 'name', 0x7f0b0671: 'tel', 0x7f0b060b: 'sex', 0x7f0b032b: 'job', 0x7f0b0440: 'owner',
              0x7f0b046e: 'plate', 0x7f0b053a: 'recycle_view'}
ids_all.update(PUBLIC_IDS.values())
write('values/ids.xml', xml_res(['<item type="id" name="%s"/>' % n for n in sorted(ids_all)]))
pub = ['<public type="id" name="%s" id="0x%08x"/>' % (n, v) for v, n in sorted(PUBLIC_IDS.items())]
pub.append('<public type="drawable" name="%s" id="0x7f080303"/>' % PUBLIC_DRAWABLE)
write('values/public.xml', xml_res(pub))

# ---------------------------------------------------------------- report
report['layout names aapt cannot take'] = bad_names
report['view classes not (yet) in tree/stubs'] = sorted(missing_classes)
for k in sorted(report):
    v = report[k]
    print('## %s (%d)' % (k, len(v)))
    print('  ' + ' '.join(v))

# ---------------------------------------------------------------- ids that the bindings of a class and its ancestors bind
import subprocess
subprocess.run([sys.executable, os.path.join(os.path.dirname(os.path.abspath(__file__)), 'bindfix.py')], check=True)

# ---------------------------------------------------------------- read from the code by hand
# Fields the code types into (getText, text watchers, editor actions) are empty EditTexts with their words as hints; a
# chosen value's field starts empty with a hint; art the code never sets is a solid shape of its own; a search entry
# shows a word; a text the code hides with its bar (an image it pictures with its container) stands inside it; a
# nothing-found panel lies over the results.
TYPED = {'user_register_complete_activity': ['tx_edit_name'], 'org_verify_phone_activity': ['edit_name', 'edit_password'],
         'org_search_activity': ['tx_search'], 'org_auth_hard_ware_search_activity': ['tx_search'],
         'activity_add_construction_staff_id_card': ['etIDNumber', 'etName', 'etMobile'],
         'lock_activity_auth_me': ['etLockAMECode', 'etLockAMEAc'],
         'fragment_personal_invoice': ['personal_invoice_name', 'edit_name', 'personal_invoice_phoneNum', 'personal_invoice_email', 'edit_address'],
         'activity_special_invoice_with_title_bar': ['special_enterprise_name', 'special_enterprise_recognitionNumber', 'special_enterprise_address',
                                                     'special_enterprise_phoneNum', 'special_enterprise_ticketOpeningBank', 'special_enterprise_bankAccount',
                                                     'special_enterprise_peopleName', 'special_enterprise_peoplePhoneNum', 'special_enterprise_peopleAddress'],
         'activity_new_device_auth': ['etDACode']}
HINTED = {'user_register_complete_activity': ['tx_identify']}
ART = {'home_main_activity_new': {'img_scan': '#FF2E7D32', 'img_message': '#FF1565C0'},
       'activity_add_construction_staff_id_card': {'ivAvatar': '#FFB0BEC5'}}
WORDS = {'home_main_activity_new': {'tx_main_search': '搜索'}}
INSIDE = {'home_main_activity_new': [('tx_un_read', 'layout_card_unread')], 'my_invite_qrcode': [('invite_code_pic', 'code')]}
OVER = {'home_search_activity': ('result_list', 'search_product_view')}
for L in set(TYPED) | set(HINTED) | set(ART) | set(WORDS) | set(INSIDE) | set(OVER):
    lf = os.path.join(RES, 'layout', L + '.xml')
    x = open(lf).read()
    for i in TYPED.get(L, []):
        x = re.sub(r'<TextView android:id="@\+id/%s"([^>]*?) android:text="([^"]*)"/>' % i, r'<EditText android:id="@+id/%s"\1 android:hint="\2"/>' % i, x)
    for i in HINTED.get(L, []):
        x = re.sub(r'(<TextView android:id="@\+id/%s"[^>]*?) android:text=' % i, r'\1 android:hint=', x)
    for i, c in ART.get(L, {}).items():
        write('drawable/%s_%s.xml' % (L.split('_')[0], i.lower()), '<?xml version="1.0" encoding="utf-8"?>\n<shape xmlns:android="http://schemas.android.com/apk/res/android">\n'
              '    <solid android:color="%s"/>\n    <size android:width="32dp" android:height="32dp"/>\n</shape>\n' % c)
        x = re.sub(r'(<ImageView android:id="@\+id/%s"[^>]*?)/>' % i, r'\1 android:src="@drawable/%s_%s"/>' % (L.split('_')[0], i.lower()), x)
    for i, w in WORDS.get(L, {}).items():
        x = re.sub(r'<View android:id="@\+id/%s" android:layout_width="match_parent" android:layout_height="1dp"/>' % i,
                   '<TextView android:id="@+id/%s" android:layout_width="match_parent" android:layout_height="wrap_content" android:text="%s"/>' % (i, w), x)
    for i, bar in INSIDE.get(L, []):
        m = re.search(r'\n(    <\w+ android:id="@\+id/%s"[^>]*/>)' % i, x)
        x = x.replace(m.group(0), '')
        x = re.sub(r'(<LinearLayout android:id="@\+id/%s"[^>]*?)/>' % bar, lambda b: b.group(1) + '>\n    ' + m.group(1) + '\n    </LinearLayout>', x)
    if L in OVER:
        lst, panel = OVER[L]
        ml = re.search(r'    <[\w.]+ android:id="@\+id/%s"[^>]*/>\n' % lst, x)
        mp = re.search(r'    <[\w.]+ android:id="@\+id/%s"[^>]*/>\n' % panel, x)
        x = x.replace(mp.group(0), '')
        full = lambda t: '        ' + re.sub(r'android:layout_height="(wrap_content|0dp" android:layout_weight="1)"', 'android:layout_height="match_parent"', t.strip()) + '\n'
        x = x.replace(ml.group(0), '    <FrameLayout android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1">\n'
                      + full(ml.group(0)) + full(mp.group(0)).replace('/>', ' android:background="@android:color/white"/>') + '    </FrameLayout>\n')
    open(lf, 'w').write(x)

# ---------------------------------------------------------------- texts the code compares, blocks that start hidden
# A text the code compares with empty or a string of its own (as "not chosen", or its idle label) starts as that string
# (or empty, its words a hint); a block the code only ever shows starts gone; an icon the code loads a picture into
# has an icon's size.
COMPARED = {'butler_etc_branch_activity': {'city': '@string/butler_etc_city', 'site': '@string/butler_etc_site'},
            'mine_address_select_pop_pop': {t: '@string/please_choose' for t in ('tabs1', 'tabs2', 'tabs3', 'tabs4')},
            'account_perfect_information': {'userTag': ''}, 'activity_login_by_verifycode': {'tv_send_code': '获取验证码'},
            'activity_things_gone_out_layout': {'tx_time': ''}, 'layout_my_receiver_address_add': {'choose_address_tv': ''},
            'org_choose_project_activity': {'tx_city': ''}, 'activity_bind_card_setup_one_head': {'tv_cardTime': ''},
            'activity_add_construction_staff': {'tvName': '去添加'}}
HIDDEN = {'my_order_detail': ['layout_give_info'],
          'mine_address_select_pop_pop': ['tabs2', 'tabs3', 'tabs4']}
ICONS = {'item_bank_list': ['iv_bank'], 'activity_add_construction_staff_id_card': ['ivAvatar'],
         'activity_add_construction_staff': ['ivAvatar'], 'layout_staff': ['ivAvatar']}
for L, fset in FSETS.items():   # drawee views, those bindfix.py added too
    ids = [m.group(2) for m in re.finditer(r'<([\w.]+) android:id="@\+id/(\w+)" android:layout_width="match_parent" android:layout_height="wrap_content"',
                                           open(os.path.join(RES, 'layout', L + '.xml')).read()) if unsized_drawee(m.group(2), m.group(1), fset)]
    if ids:
        ICONS[L] = ICONS.get(L, []) + ids
for L in set(COMPARED) | set(HIDDEN) | set(ICONS):
    lf = os.path.join(RES, 'layout', L + '.xml')
    x = open(lf).read()
    for i, t in COMPARED.get(L, {}).items():
        x = re.sub(r'(<TextView android:id="@\+id/%s"[^>]*?) android:text="([^"]*)"' % i,
                   lambda m: m.group(1) + (' android:text="%s"' % t if t else ' android:hint="%s"' % m.group(2)), x)
    for i in HIDDEN.get(L, []):
        x = re.sub(r'(<[\w.]+ android:id="@\+id/%s"[^>]*?)/>' % i, r'\1 android:visibility="gone"/>', x)
    for i in ICONS.get(L, []):
        x = re.sub(r'(<[\w.]+ android:id="@\+id/%s") android:layout_width="match_parent" android:layout_height="wrap_content"' % i,
                   r'\1 android:layout_width="40dp" android:layout_height="40dp"', x)
    open(lf, 'w').write(x)

# ---------------------------------------------------------------- hand-written resources (the lead's, and later hand mends of generated ones), copied over last
EXTRA = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'extra')
for dd, _, fs in os.walk(EXTRA):
    for f in fs:
        dst = os.path.join(RES, os.path.relpath(os.path.join(dd, f), EXTRA))
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        shutil.copyfile(os.path.join(dd, f), dst)

# ---------------------------------------------------------------- views the code listens on show with a size
subprocess.run([sys.executable, os.path.join(os.path.dirname(os.path.abspath(__file__)), 'taps.py')], check=True)
