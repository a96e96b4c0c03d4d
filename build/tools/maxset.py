"""Finds a large set of src/main/java files that compiles: start with every file, build, drop the files
with errors and every file that depends on them, repeat. usage: maxset.py OUT"""
import os,re,sys,subprocess,collections
out=sys.argv[1]
os.chdir('/work/main/src/main/java')
src=open('/work/main/build/tools/fdeps.py').read().split("if __name__")[0]
exec(src)
rev=collections.defaultdict(set)
for f,ds in g.items():
    for d in ds: rev[d].add(f)
parts=set(files)
# route groups and the EventBus index name classes of every area: they join at the end
parts={p for p in parts if not p.startswith('com/alibaba/android/arouter/routes/') and p!='com/belvabex/xflc/XFLCEventBusIndex.java'}
it=0
while True:
    it+=1
    open(out,'w').write('\n'.join(sorted(parts))+'\n')
    r=subprocess.run(['mvn','-B','-o','-Dbuild.dir=/work/main/target-max','-Dapp.parts.file='+out,'compile'],cwd='/work/main',capture_output=True,text=True)
    open('/tmp/maxset-%d.log'%it,'w').write(r.stdout)
    bad=set()
    for m in re.finditer(r'/work/main/target-max/parts/(\S+?\.(?:java|kt))',r.stdout):
        if '[ERROR]' in r.stdout[max(0,m.start()-200):m.start()] or True:
            pass
    for line in r.stdout.splitlines():
        if line.startswith('[ERROR] /work/main/target-max/parts/') or line.startswith('e: /work/main/target-max/parts/'):
            m=re.search(r'/target-max/parts/(\S+?\.(?:java|kt))',line)
            if m: bad.add(m.group(1))
    print('iteration',it,'parts',len(parts),'error files',len(bad),'rc',r.returncode,flush=True)
    if r.returncode==0: break
    if not bad:
        print('failed without file errors; see /tmp/maxset-%d.log'%it); break
    drop=set(); st=list(bad)
    while st:
        x=st.pop()
        if x in drop: continue
        drop.add(x); st.extend(rev.get(x,()))
    parts-=drop
print('final',len(parts))
