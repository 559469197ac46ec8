"""Stand-in for the app's servers, on this machine's loopback address.

It answers the start screen's app list from apps.json and the movie browser's content, computed
from catalog.json: the movie and TV show sections, a channel's movies, a search by name and a
movie's videos. Any other path answers 404.

    python3 stubs/server.py [port]        (port 18089 by default)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
LIST_FIELDS = ("id", "name", "image", "server", "status")
# The field each section is ordered by, newest or highest first.
SECTION_ORDER = {"updated": "updated", "popular": "views", "new": "year", "rating": "rating"}


def read(name):
    with open(os.path.join(HERE, name), encoding="utf-8") as f:
        return json.load(f)


CATALOG = read("catalog.json")
EVERYTHING = CATALOG["movies"] + CATALOG["tvshows"]


def section(entries, name):
    """A drawer section: "3d" is the 3D movies, most recently updated first."""
    if name == "3d":
        entries, name = [e for e in entries if e.get("3d")], "updated"
    if name not in SECTION_ORDER:
        return None
    return sorted(entries, key=lambda e: e[SECTION_ORDER[name]], reverse=True)


def answer(path, query):
    parts = path.strip("/").split("/")
    if parts == ["apps"]:
        return read("apps.json")
    if parts == ["search"]:
        key = query.get("key", [""])[0].lower()
        found = [e for e in EVERYTHING if key in e["name"].lower()]
    elif len(parts) != 2:
        return None
    elif parts[0] == "movie":
        found = section(CATALOG["movies"], parts[1])
    elif parts[0] == "tvshow" and parts[1] != "3d":
        found = section(CATALOG["tvshows"], parts[1])
    elif parts[0] == "channel":
        found = [e for e in CATALOG["movies"] if e.get("channel") == parts[1]]
    elif parts[0] == "videos":
        return next((e["videos"] for e in EVERYTHING if e["id"] == parts[1]), None)
    else:
        return None
    if found is None:
        return None
    return [{k: e.get(k, "") for k in LIST_FIELDS} for e in found]


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        body = answer(url.path, parse_qs(url.query))
        if body is None:
            self.send_error(404)
            return
        data = json.dumps(body).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, format, *args):
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 18089
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("stand-in server on 127.0.0.1:%d" % port, flush=True)
    server.serve_forever()
