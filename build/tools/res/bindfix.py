"""Post-pass of gen.py: ButterKnife binds a class with its own X_ViewBinding or its nearest ancestor's,
and each binding class also binds its superclass binding's ids. Every id so bound must stand in the
layout the class shows (getLayoutId / setContentView / the inflate of onCreateView, or an ancestor's).
Missing ids are added to that layout with the type the binding names."""
import os,re,sys,collections
ROOT=os.path.abspath(os.path.join(os.path.dirname(os.path.abspath(__file__)),'../../..'))
SRC=ROOT+'/src/main/java'; RES=ROOT+'/src/main/res/layout'
FILL=re.compile(r'^(    <[\w.]*(?:SwipeRefreshLayout|RefreshView|ViewPager|WebView) [^>]*android:layout_height=")wrap_content("[^>]*/>)$',re.M)
def fill_rest(x):
    """views added after a filler (a refresh view, pager or web view of a vertical root, which takes all the height
    left when wrap_content) would get 0 px: the filler takes the rest (0dp + weight 1), a plain View a line"""
    if 'android:orientation="vertical"' not in x.split('\n')[1] or not FILL.search(x):
        return x
    x=FILL.sub(r'\g<1>0dp" android:layout_weight="1\2',x)
    return re.sub(r'^(    <View [^>]*android:layout_height=")wrap_content(")',r'\g<1>1dp\2',x,flags=re.M)
info={}   # fq -> (super fq, layout or None, file)
bindings={}  # target fq -> (super binding target fq or None, {id: type fq})
for d,_,fs in os.walk(SRC):
    for f in fs:
        if not f.endswith(('.java','.kt')): continue
        p=os.path.join(d,f); s=open(p,encoding='utf-8',errors='replace').read()
        pk=(re.search(r'^\s*package\s+([\w.]+)',s,re.M) or [None,''])[1]
        imps={i.split('.')[-1]:i for i in re.findall(r'^\s*import\s+([\w.]+)',s,re.M)}
        def fq(n):
            n=n.split('<')[0].strip()
            if '.' in n: return n
            return imps.get(n, pk+'.'+n)
        name=f.rsplit('.',1)[0]
        if name.endswith('_ViewBinding'):
            m=re.search(r'class\s+\w+(?:<[^>]*>)?\s+(?:extends\s+(\w+)_ViewBinding|implements)',s)
            sup=fq(m.group(1)) if m and m.group(1) else None
            ids={}
            for bm in re.finditer(r'(?:findRequiredViewAsType|findOptionalViewAsType)\(\s*\w+\s*,\s*R\.id\.(\w+)\s*,[^;]*?,\s*([\w.]+)\.class',s):
                ids[bm.group(1)]=fq(bm.group(2))
            for bm in re.finditer(r'castView\(\s*\w+\s*,\s*R\.id\.(\w+)\s*,[^;]*?,\s*([\w.]+)\.class',s):
                ids.setdefault(bm.group(1),fq(bm.group(2)))
            for bm in re.finditer(r'(?:findRequiredView|findOptionalView)\(\s*\w+\s*,\s*R\.id\.(\w+)',s):
                ids.setdefault(bm.group(1),'View')
            bindings[pk+'.'+name[:-len('_ViewBinding')]]=(sup,ids)
            continue
        m=re.search(r'(?:class|object)\s+'+re.escape(name)+r'\b(?:<[^{]*?>)?\s*(?:\([^)]*\))?\s*(?:extends|:)\s*([\w.]+)',s)
        sup=fq(m.group(1)) if m else None
        lay=None
        for rx in (r'getLayoutId\(\)[^{]*\{[^}]*?R\.layout\.(\w+)', r'layoutId[^=\n]*=[^\n]*R\.layout\.(\w+)',
                   r'setContentView\(\s*R\.layout\.(\w+)', r'inflate\(\s*R\.layout\.(\w+)'):
            mm=re.search(rx,s,re.S)
            if mm: lay=mm.group(1); break
        info[pk+'.'+name]=(sup,lay,p)
def chain_ids(t):
    ids={}
    while t in bindings:
        sup,i=bindings[t]
        for k,v in i.items(): ids.setdefault(k,v)
        t=sup
    return ids
def nearest(c,attr):
    seen=0
    while c and seen<20:
        seen+=1
        if attr=='binding' and c in bindings: return c
        if attr=='layout' and c in info and info[c][1]: return info[c][1]
        c=info.get(c,(None,None,None))[0]
    return None
added=collections.Counter()
for c,(sup,lay,p) in info.items():
    b=nearest(c,'binding'); L=nearest(c,'layout')
    if not b or not L: continue
    lf=os.path.join(RES,L+'.xml')
    if not os.path.exists(lf): continue
    x=open(lf).read()
    miss=[(i,t) for i,t in chain_ids(b).items() if '@+id/%s"'%i not in x and '@id/%s"'%i not in x]
    if not miss: continue
    tags=[]
    for i,t in miss:
        tag=t
        if t.startswith('android.widget.') or t.startswith('android.view.'): tag=t.split('.')[-1]
        if tag in ('View','ViewGroup'): tag='FrameLayout' if t=='android.view.ViewGroup' else 'View'
        extra=' android:text="%s"'%i.replace('_',' ') if tag in ('TextView','Button') else ' android:hint="%s"'%i.replace('_',' ') if tag=='EditText' else ''
        tags.append('    <%s android:id="@+id/%s" android:layout_width="match_parent" android:layout_height="wrap_content"%s/>'%(tag,i,extra))
    i=x.rindex('</')
    x=x[:i]+'\n'.join(tags)+'\n'+x[i:]
    open(lf,'w').write(fill_rest(x))
    added[L]+=len(miss)
print('bindfix: added',sum(added.values()),'views to',len(added),'layouts')

# Views that a class looks up in a view handed to it (a holder given an inflated layout): the layout
# it is handed is named here, and each id it looks up is added to that layout when missing.
HANDED = {
    'life_home_busines_top_layout': ['com/belvabex/life/home/holder/LifeHomeBusinessTopHolder.java'],
}
n_added = 0
for L, files in HANDED.items():
    lf = os.path.join(RES, L + '.xml')
    x = open(lf).read()
    tags = []
    for f in files:
        s = open(os.path.join(SRC, f), encoding='utf-8').read()
        imps = {i.split('.')[-1]: i for i in re.findall(r'^\s*import\s+([\w.]+)', s, re.M)}
        pk = re.search(r'^\s*package\s+([\w.]+)', s, re.M).group(1)
        for m in re.finditer(r'(?:\(\s*([\w.]+)\s*\)\s*)?\w+\s*\.\s*findViewById(?:<([\w.]+)>)?\(\s*R\.id\.(\w+)', s):
            t = m.group(1) or m.group(2) or 'View'
            i = m.group(3)
            if '@+id/%s"' % i in x or any('@+id/%s"' % i in tg for tg in tags):
                continue
            if '.' not in t and t not in ('View', 'TextView', 'ImageView', 'LinearLayout', 'RelativeLayout', 'FrameLayout',
                                          'EditText', 'Button', 'CheckBox', 'ListView', 'GridView', 'ScrollView'):
                t = imps.get(t, pk + '.' + t)
            if t == 'RecyclerView':
                t = 'android.support.v7.widget.RecyclerView'
            extra = ' android:text="%s"' % i.replace('_', ' ') if t in ('TextView', 'Button') else ' android:hint="%s"' % i.replace('_', ' ') if t == 'EditText' else ''
            tags.append('    <%s android:id="@+id/%s" android:layout_width="match_parent" android:layout_height="wrap_content"%s/>' % (t, i, extra))
    if tags:
        k = x.rindex('</')
        open(lf, 'w').write(fill_rest(x[:k] + '\n'.join(tags) + '\n' + x[k:]))
        n_added += len(tags)
print('bindfix: added', n_added, 'views looked up in handed layouts')
