# Stand-in theme server (the app's real one is hidden and not reachable): serves the files under
# stubs/themeserver/files on this machine. In .json files "{server}" stands for this server's own
# address. Usage: python3 stubs/themeserver/serve.py [port]   (port 0 picks a free one)
import http.server
import os
import sys

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "files")


class Handler(http.server.SimpleHTTPRequestHandler):
    def __init__(self, *args, **kwargs):
        super().__init__(*args, directory=ROOT, **kwargs)

    def do_GET(self):
        path = self.translate_path(self.path)
        if not path.endswith(".json") or not os.path.isfile(path):
            return super().do_GET()
        with open(path, encoding="utf-8") as f:
            body = f.read().replace("{server}", base).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


server = http.server.ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8765), Handler)
base = "http://127.0.0.1:%d/" % server.server_address[1]
print(base, flush=True)
server.serve_forever()
