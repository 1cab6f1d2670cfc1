#!/usr/bin/env python3
# Builds the app's bundled SQLite database, src/main/res/raw/asro_al_quran.db,
# from the npm package quran-json 3.1.2 (Risan Bagja Pradana, CC BY-SA 4.0):
# Arabic text, Latin transliteration and Indonesian translation of all
# 114 surahs, read from dist/chapters/id/<n>.json.
#
# Run from the repo root:
#   python3 tools/build-db.py                 # fetches it with `npm pack quran-json@3.1.2`
#   python3 tools/build-db.py PATH            # PATH = unpacked package dir or the .tgz
import json, os, sqlite3, subprocess, sys, tarfile, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, "src", "main", "res", "raw", "asro_al_quran.db")


def chapters_dir(arg, tmp):
    if arg is None:
        subprocess.run(["npm", "pack", "quran-json@3.1.2"], cwd=tmp, check=True)
        arg = os.path.join(tmp, "quran-json-3.1.2.tgz")
    if os.path.isfile(arg):
        with tarfile.open(arg) as tgz:
            tgz.extractall(tmp)
        arg = os.path.join(tmp, "package")
    return os.path.join(arg, "dist", "chapters", "id")


def build(src):
    os.makedirs(os.path.dirname(OUT), exist_ok=True)
    if os.path.exists(OUT):
        os.remove(OUT)
    db = sqlite3.connect(OUT)
    db.executescript("""
        CREATE TABLE android_metadata (locale TEXT);
        INSERT INTO android_metadata VALUES ('en_US');
        CREATE TABLE asro_surat (no INTEGER, arab TEXT, latin TEXT, id TEXT, kata_kunci TEXT);
        CREATE TABLE asro_ayat (surat INTEGER, ayat INTEGER, arab TEXT, latin TEXT);
        CREATE TABLE asro_id (surat INTEGER, ayat INTEGER, terjemah TEXT);
    """)
    for no in range(1, 115):
        with open(os.path.join(src, "%d.json" % no), encoding="utf-8") as f:
            ch = json.load(f)
        latin = ch["transliteration"]
        meaning = ch["translation"].replace("\\'", "'")  # upstream has "Saba\'", "Hari Jum\'at"
        plain = latin.lower().replace("-", "").replace("'", "").replace(" ", "")
        keywords = " ".join([latin.lower(), plain, meaning.lower()])
        db.execute("INSERT INTO asro_surat VALUES (?,?,?,?,?)",
                   (no, ch["name"], latin, meaning, keywords))
        for n, v in enumerate(ch["verses"], 1):
            db.execute("INSERT INTO asro_ayat VALUES (?,?,?,?)",
                       (no, n, "%s %d" % (v["text"], n), "%d. %s" % (n, v["transliteration"])))
            db.execute("INSERT INTO asro_id VALUES (?,?,?)",
                       (no, n, "%d. %s" % (n, v["translation"])))
    db.executescript("""
        CREATE INDEX asro_ayat_surat_ayat ON asro_ayat (surat, ayat);
        CREATE INDEX asro_id_surat_ayat ON asro_id (surat, ayat);
        PRAGMA user_version = 4;
    """)
    db.commit()
    db.execute("VACUUM")
    return db


def check(db):
    q = lambda sql, *a: db.execute(sql, a).fetchone()
    surahs, verses = q("SELECT count(*) FROM asro_surat")[0], q("SELECT count(*) FROM asro_ayat")[0]
    assert (surahs, verses) == (114, 6236), (surahs, verses)
    assert q("SELECT count(*) FROM asro_id")[0] == 6236
    assert q("SELECT latin, id FROM asro_surat WHERE no=1") == ("Al-Fatihah", "Pembukaan")
    assert q("SELECT count(*) FROM asro_ayat WHERE surat=1")[0] == 7
    assert q("SELECT latin FROM asro_surat WHERE no=112")[0] == "Al-Ikhlas"
    assert q("SELECT count(*) FROM asro_ayat WHERE surat=112")[0] == 4
    assert q("PRAGMA user_version")[0] == 4
    print("%s: %d surahs, %d verses, %d bytes" % (OUT, surahs, verses, os.path.getsize(OUT)))


if __name__ == "__main__":
    with tempfile.TemporaryDirectory() as tmp:
        db = build(chapters_dir(sys.argv[1] if len(sys.argv) > 1 else None, tmp))
    check(db)
    db.close()
