"""Makes the build's parts list: the file-level closure of START prefixes, plus the ARouter group files
(existing ones whose classes are all in the closure; the missing groups and the root written for the
closure's classes), and writes the manifest's components. usage: integrate.py OUT START..."""
import os,re,sys,subprocess,shutil,tempfile
out=sys.argv[1]; starts=sys.argv[2:]
SRC='/work/main/src/main/java'
if starts[0].startswith('@'):   # a ready list of parts
    parts=[l.strip() for l in open(starts[0][1:]) if l.strip()]
else:
    subprocess.run(['python3','/work/main/build/tools/closure.py',out]+starts,check=True,stdout=subprocess.DEVNULL)
    parts=[l.strip() for l in open(out) if l.strip()]
parts=[p for p in parts if not p.startswith('com/alibaba/android/arouter/routes/')]
# classes in the closure
avail=set()
def classes_of(p):
    s=open(os.path.join(SRC,p),encoding='utf-8',errors='replace').read()
    pk=(re.search(r'^\s*package\s+([\w.]+)',s,re.M) or [None,''])[1]
    return {pk+'.'+c for c in re.findall(r'(?:class|interface|object|enum)\s+([\w$]+)',s)}
for p in parts: avail|=classes_of(p)
R='com/alibaba/android/arouter/routes/'
for f in os.listdir(SRC+'/'+R):   # ours from an earlier run: written anew below
    t=open(SRC+'/'+R+f).read()
    if '/**\n * The routes of group' in t or '/**\n * The route groups of the app' in t:
        os.remove(SRC+'/'+R+f)
groups=[]
for f in sorted(os.listdir(SRC+'/'+R)):
    if not f.startswith('ARouter$$Group$$'): continue
    s=open(SRC+'/'+R+f).read()
    if '/**\n * The routes of group' in s: continue   # ours, rewritten below
    need={i for i in re.findall(r'^import\s+([\w.]+);',s,re.M) if not i.startswith(('com.alibaba','java.'))}
    if need<=avail: groups.append(R+f)
    else: print('group left out:',f,'lacks',sorted(need-avail)[:5])
# a parts dir for the generator: the closure plus the existing groups that fit
tmp=tempfile.mkdtemp()
for p in parts+groups:
    os.makedirs(os.path.dirname(os.path.join(tmp,p)),exist_ok=True)
    os.symlink(os.path.join(SRC,p),os.path.join(tmp,p))
subprocess.run(['python3','scan.py'],cwd='/work/main/build/tools/routes',check=True,stdout=subprocess.DEVNULL)
r=subprocess.run(['python3','gen.py',tmp],cwd='/work/main/build/tools/routes',check=True,capture_output=True,text=True)
print(r.stdout[-2000:])
new=[R+f for f in os.listdir(SRC+'/'+R) if f.startswith('ARouter$$') and '/**\n * The route' in open(SRC+'/'+R+f).read()]
allparts=sorted(set(parts+groups+new))
open(out,'w').write('\n'.join(allparts)+'\n')
shutil.rmtree(tmp)
# manifest from the parts
tmp=tempfile.mkdtemp()
for p in allparts:
    os.makedirs(os.path.dirname(os.path.join(tmp,p)),exist_ok=True)
    os.symlink(os.path.join(SRC,p),os.path.join(tmp,p))
subprocess.run(['python3','/work/main/build/tools/manifest.py',tmp],check=True)
shutil.rmtree(tmp)
print(len(allparts),'parts ->',out)
