import os,re,collections,sys,json
os.chdir('/work/main/src/main/java')
files={}
cls2file={}
pkgclasses=collections.defaultdict(dict)
for d,_,fs in os.walk('.'):
    for f in fs:
        if f.endswith(('.java','.kt')):
            p=os.path.join(d,f)[2:]
            s=open(p,encoding='utf-8',errors='replace').read()
            s2=re.sub(r'//[^\n]*|/\*.*?\*/','',s,flags=re.S)
            m=re.search(r'^\s*package\s+([\w.]+)',s2,re.M)
            pk=m.group(1) if m else ''
            files[p]=(pk,s2)
            names=set(re.findall(r'\b(?:class|interface|enum|object)\s+([\w$]+)',s2))
            base=f.split('.')[0]
            names.add(base)
            if f.endswith('.kt'):
                names|=set(re.findall(r'^(?:(?:private|internal|public|const|inline|lateinit)\s+)*(?:fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?]+\.)?(\w+)',s2,re.M))
            for n in names:
                pkgclasses[pk].setdefault(n,p)
                cls2file.setdefault(pk+'.'+n,p)
g={}
files0=set(files)
for p,(pk,s) in files.items():
    deps=set()
    toks=set(re.findall(r'[A-Za-z_][\w$]*',s))
    for imp in re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+(?:\.\*)?)',s,re.M):
        if imp.endswith('.*'):
            q=imp[:-2]
            for n,fp in pkgclasses.get(q,{}).items():
                if n in toks: deps.add(fp)
            continue
        parts=imp.split('.')
        for i in range(len(parts),1,-1):
            c='.'.join(parts[:i])
            if c in cls2file: deps.add(cls2file[c]);break
    for n,fp in pkgclasses.get(pk,{}).items():
        if n in toks: deps.add(fp)
    # FQN uses
    for fq in re.findall(r'\b((?:com|uama|speech|widget|utils)\.[\w.]+)',s):
        parts=fq.split('.')
        for i in range(len(parts),1,-1):
            c='.'.join(parts[:i])
            if c in cls2file: deps.add(cls2file[c]);break
    # Kotlin synthetic: the view classes of the imported layouts must be compiled too
    for lay in re.findall(r'import\s+kotlinx\.android\.synthetic\.main\.(\w+)',s):
        lf='/work/main/src/main/res/layout/%s.xml'%lay
        if os.path.exists(lf):
            for tag in re.findall(r'<([a-z][\w]*(?:\.[\w]+)+)[\s>/]',open(lf).read()):
                if tag in cls2file: deps.add(cls2file[tag])
    # ButterKnife finds X_ViewBinding by name at run time
    vb=re.sub(r'\.(java|kt)$','_ViewBinding.java',p)
    if vb in files0: deps.add(vb)
    deps.discard(p)
    g[p]=deps
json.dump({k:sorted(v) for k,v in g.items()},open('/tmp/fgraph.json','w'))
def closure(starts):
    seen=set();st=list(starts)
    while st:
        x=st.pop()
        if x in seen: continue
        seen.add(x); st.extend(g.get(x,()))
    return seen
if __name__=='__main__':
    starts=[p for p in files if any(p.startswith(a) for a in sys.argv[1:])]
    c=closure(starts)
    print(len(starts),'start files ->',len(c))
    cnt=collections.Counter('/'.join(x.split('/')[:3]) for x in c)
    for k,v in cnt.most_common(40): print(v,k)
