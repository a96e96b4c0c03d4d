"""Writes the <application> body of src/main/AndroidManifest.xml from the classes compiled in a parts dir:
every concrete Activity and Service, the launcher, the FileProvider. usage: manifest.py PARTS_DIR"""
import os,re,sys
parts=sys.argv[1]
M='/work/main/src/main/AndroidManifest.xml'
info={}
for d,_,fs in os.walk(parts):
    for f in fs:
        if not f.endswith(('.java','.kt')): continue
        s=open(os.path.join(d,f),encoding='utf-8',errors='replace').read()
        s=re.sub(r'//[^\n]*|/\*.*?\*/','',s,flags=re.S)
        pk=(re.search(r'^\s*package\s+([\w.]+)',s,re.M) or [None,''])[1]
        imps={i.split('.')[-1]:i for i in re.findall(r'^\s*import\s+([\w.]+)',s,re.M)}
        for m in re.finditer(r'((?:public|private|protected|abstract|open|final|internal|static|inner|\s)*)(class|object)\s+(\w+)(?:<[^{(]*?>)?\s*(?:\([^)]*\))?\s*(?:extends|:)\s*([\w.]+)',s):
            mods,kind,name,sup=m.groups()
            sup=sup.split('<')[0]
            fq=pk+'.'+name
            supfq=imps.get(sup.split('.')[0], sup if '.' in sup else pk+'.'+sup)
            info[fq]=(supfq,'abstract' in mods or 'inner' in mods or kind=='object', 'private' in mods)
ACT={'android.app.Activity','android.support.v7.app.AppCompatActivity','android.support.v4.app.FragmentActivity','android.app.ListActivity','AppCompatActivity','Activity','FragmentActivity'}
SRV={'android.app.Service','android.app.IntentService','Service','IntentService'}
def root(fq,seen=()):
    if fq in ACT or fq.endswith('.AppCompatActivity') or fq.endswith('.FragmentActivity'): return 'a'
    if fq in SRV or fq.endswith('.IntentService'): return 's'
    if fq not in info or fq in seen: return None
    return root(info[fq][0],seen+(fq,))
acts=sorted(fq for fq,(sup,abst,priv) in info.items() if not abst and not priv and root(fq)=='a')
srvs=sorted(fq for fq,(sup,abst,priv) in info.items() if not abst and not priv and root(fq)=='s')
L=[]
for a in acts:
    if a=='com.braberel.activity.login.WelcomeActivity':
        L.append('''        <activity android:name="%s" android:exported="true">
            <intent-filter>
                <action android:name="android.intent.action.MAIN" />
                <category android:name="android.intent.category.LAUNCHER" />
            </intent-filter>
        </activity>'''%a)
    else:
        L.append('        <activity android:name="%s" />'%a)
for s_ in srvs: L.append('        <service android:name="%s" />'%s_)
body='\n'.join(L)
t=open(M).read()
a=t.index('        <!-- components: generated from the build\'s classes -->')
b=t.index('        <!-- end of components -->')
t=t[:a]+'        <!-- components: generated from the build\'s classes -->\n'+body+'\n'+t[b:]
open(M,'w').write(t)
print(len(acts),'activities,',len(srvs),'services')
